/*
 * Runs as a Runnable that loads, or reports the state of, one interstitial ad unit named by the
 * config's adUnitId. It first marks that unit unavailable, then asks the adapter for the ad. If
 * there is no ad, a load failure goes to the task's own listener. An ad that is already loaded is
 * reported ready through the listener registered in the adapter's map. An ad that is neither
 * loaded nor loading starts a new request. An ad still loading is left alone, so repeated runs do
 * not stack requests. The static wrappers log each mediation-SDK call and skip it when that SDK is
 * disabled, returning null or an empty object; otherwise they time it.
 */
package com.ironsource.adapters.admob;

import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener;
import com.ironsource.mediationsdk.utils.ErrorBuilder;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import org.json.JSONObject;

class InterstitialLoadTask
  implements Runnable
{
  /**
   * Source of the availability and listener maps and of the ad and request objects.
   */
  final AdMobAdapter adapter;
  /**
   * Read for adUnitId and handed whole to getInterstitialAd.
   */
  final JSONObject config;
  /**
   * Receives only the invalid-unit failure; ready events go to the listener in the adapter's map.
   */
  final InterstitialSmashListener listener;
  
  InterstitialLoadTask(AdMobAdapter adapter, JSONObject config, InterstitialSmashListener listener)
  {
    this.adapter = adapter;
    this.config = config;
    this.listener = listener;
  }
  
  public void run()
  {
    // A missing key gives an empty string, not an exception, so the lookup below still runs with
    // that key.
    String adUnitId = this.config.optString("adUnitId");
    safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_API_97afb67ec342c35dd2c0d5953ff59a2c(), "adUnitId = " + adUnitId);
    // Reset before any branch. Only the loaded-with-registered-listener branch sets it back to
    // true within this run.
    AdMobAdapter.getInterstitialAvailability(this.adapter).put(adUnitId, false);
    InterstitialAd interstitialAd = this.adapter.getInterstitialAd(this.config);
    // A null result means getInterstitialAd found no ad for this config. The failure goes to
    // this.listener, which may be null and is therefore checked.
    if (interstitialAd == null)
    {
      if (this.listener != null) {
        // The message is fixed, because the only cause handled here is a null ad.
        safedk_InterstitialSmashListener_onInterstitialAdLoadFailed_6dc9f9bed5f8d216fe34de8857e8d1d0(this.listener, safedk_ErrorBuilder_buildLoadFailedError_c889e48684ca78b84b9e7ef8d938eaad("invalid adUnitId"));
      }
      return;
    }
    // When the ad is already loaded, ready is reported only to a listener registered for adUnitId in
    // the listener map, not to this.listener. With no entry, the flag stays false and nothing is
    // reported.
    if (interstitialAd.isLoaded())
    {
      if (AdMobAdapter.getInterstitialListeners(this.adapter).containsKey(adUnitId))
      {
        AdMobAdapter.getInterstitialAvailability(this.adapter).put(adUnitId, true);
        safedk_InterstitialSmashListener_onInterstitialAdReady_e18f402db4df8ae997fb623e08263b0a(AdMobAdapter.getInterstitialListeners(this.adapter).get(adUnitId));
      }
      return;
    }
    // Loading is skipped while a request is in flight. That request's outcome is left to whatever
    // listener the ad already carries.
    if (!interstitialAd.isLoading())
    {
      safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_API_97afb67ec342c35dd2c0d5953ff59a2c(), "loadAd");
      // The request object comes from the adapter, so every load uses the same construction.
      interstitialAd.loadAd(AdMobAdapter.createAdRequest(this.adapter));
    }
  }
  
  /**
   * Returns null instead of an error when the SDK is disabled. The failure wrapper then also
   * returns early, so the null is never delivered.
   */
  public static IronSourceError safedk_ErrorBuilder_buildLoadFailedError_c889e48684ca78b84b9e7ef8d938eaad(String message)
  {
    Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/utils/ErrorBuilder;->buildLoadFailedError(Ljava/lang/String;)Lcom/ironsource/mediationsdk/logger/IronSourceError;");
    if (!DexBridge.isSDKEnabled("com.supersonicads")) {
      return null;
    }
    StartTimeStats.getInstance().startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/utils/ErrorBuilder;->buildLoadFailedError(Ljava/lang/String;)Lcom/ironsource/mediationsdk/logger/IronSourceError;");
    IronSourceError error = ErrorBuilder.buildLoadFailedError(message);
    StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/utils/ErrorBuilder;->buildLoadFailedError(Ljava/lang/String;)Lcom/ironsource/mediationsdk/logger/IronSourceError;");
    return error;
  }
  
  /**
   * When the SDK is disabled the failure is silently dropped.
   */
  public static void safedk_InterstitialSmashListener_onInterstitialAdLoadFailed_6dc9f9bed5f8d216fe34de8857e8d1d0(InterstitialSmashListener listener, IronSourceError error)
  {
    Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdLoadFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
    if (!DexBridge.isSDKEnabled("com.supersonicads")) {
      return;
    }
    StartTimeStats.getInstance().startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdLoadFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
    listener.onInterstitialAdLoadFailed(error);
    StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdLoadFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
  }
  
  /**
   * Invoked with the map's listener for adUnitId, not the task's listener field.
   */
  public static void safedk_InterstitialSmashListener_onInterstitialAdReady_e18f402db4df8ae997fb623e08263b0a(InterstitialSmashListener listener)
  {
    Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdReady()V");
    if (!DexBridge.isSDKEnabled("com.supersonicads")) {
      return;
    }
    StartTimeStats.getInstance().startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdReady()V");
    listener.onInterstitialAdReady();
    StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdReady()V");
  }
  
  /**
   * Logging goes through the same enabled check, so nothing is logged while the SDK is disabled.
   */
  public static void safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(IronLog log, String message)
  {
    Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
    if (!DexBridge.isSDKEnabled("com.supersonicads")) {
      return;
    }
    StartTimeStats.getInstance().startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
    log.verbose(message);
    StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
  }
  
  /**
   * When the SDK is disabled this yields a generated empty IronLog. The verbose wrapper returns
   * before using it.
   */
  public static IronLog safedk_getSField_IronLog_ADAPTER_API_97afb67ec342c35dd2c0d5953ff59a2c()
  {
    Logger.d("ironSource|SafeDK: SField> Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_API:Lcom/ironsource/mediationsdk/logger/IronLog;");
    if (!DexBridge.isSDKEnabled("com.supersonicads")) {
      return (IronLog)DexBridge.generateEmptyObject("Lcom/ironsource/mediationsdk/logger/IronLog;");
    }
    StartTimeStats.getInstance().startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_API:Lcom/ironsource/mediationsdk/logger/IronLog;");
    IronLog log = IronLog.ADAPTER_API;
    StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_API:Lcom/ironsource/mediationsdk/logger/IronLog;");
    return log;
  }
}
