/*
 * Runs as a Runnable that sets up one interstitial ad unit. It initializes the adapter with the
 * config's appId, creates an InterstitialAd on the application context, and sets its ad unit and
 * the ad listener the adapter builds for it. It stores both the ad and the caller's listener under
 * adUnitId in the adapter's maps, and only then reports init success. Because that success is
 * reported last, code reached from the callback can already find the unit in both maps. The static
 * wrappers log each call into the mediation SDK and skip it when that SDK is disabled, returning
 * an empty value. Otherwise they time the call.
 */
package com.ironsource.adapters.admob;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener;
import com.ironsource.mediationsdk.utils.ContextProvider;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import org.json.JSONObject;

class InterstitialInitTask
  implements Runnable
{
  /**
   * Owner of the shared maps this task writes into, and the target of initialize.
   */
  final AdMobAdapter adapter;
  /**
   * Supplies appId here and is passed on to the ad listener the adapter builds.
   */
  final JSONObject config;
  /**
   * Key used for both map entries and as the ad's unit id.
   */
  final String adUnitId;
  final InterstitialSmashListener listener;
  
  InterstitialInitTask(AdMobAdapter adapter, JSONObject config, String adUnitId, InterstitialSmashListener listener)
  {
    this.adapter = adapter;
    this.config = config;
    this.adUnitId = adUnitId;
    this.listener = listener;
  }
  
  public void run()
  {
    // optString does not throw when appId is absent; it yields an empty string, so initialization
    // still runs.
    this.adapter.initialize(this.config.optString("appId"));
    InterstitialAd interstitialAd = new InterstitialAd(safedk_ContextProvider_getApplicationContext_ce46b93a7bf9e0b0583c1c1f3df923d1(safedk_ContextProvider_getInstance_85684c4cb47bd83538b6ed2eea5eee00()));
    interstitialAd.setAdUnitId(this.adUnitId);
    AdMobAdapter.getInterstitialAds(this.adapter).put(this.adUnitId, interstitialAd);
    // The ad listener is built from the same config and adUnitId, so its callbacks can find this
    // unit's entries in the adapter's maps.
    interstitialAd.setAdListener(AdMobAdapter.createInterstitialListener(this.adapter, this.config, this.adUnitId));
    AdMobAdapter.getInterstitialListeners(this.adapter).put(this.adUnitId, this.listener);
    // Called only after both map entries exist.
    safedk_InterstitialSmashListener_onInterstitialInitSuccess_eb532f7e738c1af44da5fb729b0a32da(this.listener);
  }
  
  /**
   * Returns a generated empty Context without touching contextProvider when the SDK is disabled.
   * Otherwise it times the provider's getApplicationContext call.
   */
  public static Context safedk_ContextProvider_getApplicationContext_ce46b93a7bf9e0b0583c1c1f3df923d1(ContextProvider contextProvider)
  {
    Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/utils/ContextProvider;->getApplicationContext()Landroid/content/Context;");
    if (!DexBridge.isSDKEnabled("com.supersonicads")) {
      return (Context)DexBridge.generateEmptyObject("Landroid/content/Context;");
    }
    StartTimeStats.getInstance().startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/utils/ContextProvider;->getApplicationContext()Landroid/content/Context;");
    Context context = contextProvider.getApplicationContext();
    StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/utils/ContextProvider;->getApplicationContext()Landroid/content/Context;");
    return context;
  }
  
  /**
   * Returns null when the SDK is disabled. Its only caller here then takes the same disabled
   * branch and never dereferences it.
   */
  public static ContextProvider safedk_ContextProvider_getInstance_85684c4cb47bd83538b6ed2eea5eee00()
  {
    Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/utils/ContextProvider;->getInstance()Lcom/ironsource/mediationsdk/utils/ContextProvider;");
    if (!DexBridge.isSDKEnabled("com.supersonicads")) {
      return null;
    }
    StartTimeStats.getInstance().startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/utils/ContextProvider;->getInstance()Lcom/ironsource/mediationsdk/utils/ContextProvider;");
    ContextProvider contextProvider = ContextProvider.getInstance();
    StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/utils/ContextProvider;->getInstance()Lcom/ironsource/mediationsdk/utils/ContextProvider;");
    return contextProvider;
  }
  
  /**
   * When the SDK is disabled the listener is never told that init succeeded.
   */
  public static void safedk_InterstitialSmashListener_onInterstitialInitSuccess_eb532f7e738c1af44da5fb729b0a32da(InterstitialSmashListener listener)
  {
    Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialInitSuccess()V");
    if (!DexBridge.isSDKEnabled("com.supersonicads")) {
      return;
    }
    StartTimeStats.getInstance().startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialInitSuccess()V");
    listener.onInterstitialInitSuccess();
    StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialInitSuccess()V");
  }
}
