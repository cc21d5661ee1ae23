package com.ironsource.adapters.admob;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerSmashListener;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import org.json.JSONObject;

/**
 * Starts a fresh load on an AdView already registered by the load task, reusing that view and its
 * listener.
 */
class AdMobBannerReloadTask implements Runnable {
    private final JSONObject config;
    private final String adUnitId;
    private final AdMobAdapter adapter;

    AdMobBannerReloadTask(AdMobAdapter adapter, JSONObject config, String adUnitId) {
        this.adapter = adapter;
        this.config = config;
        this.adUnitId = adUnitId;
    }

    @Override
    public void run() {
        // The view is looked up by config's "adUnitId" value, while the failure path below uses
        // the adUnitId passed to the constructor. If no view is registered under the config key,
        // the banner's listener is told that the reload failed.
        // A new request is built for every reload; the earlier request is not reused.
        AdRequest adRequest = AdMobAdapter.createAdRequest(adapter);
        AdView adView = AdMobAdapter.getBannerViews(adapter).get(config.optString("adUnitId"));
        if (adView != null) {
            adView.loadAd(adRequest);
        } else if (adapter.getBannerListeners().containsKey(adUnitId)) {
            BannerSmashListener bannerSmashListener = adapter.getBannerListeners().get(adUnitId);
            safedk_BannerSmashListener_onBannerAdLoadFailed_d1990dce1974d9056cb7589ce4a8733e(bannerSmashListener, safedk_IronSourceError_init_9ffde3a8c9e7435910e2cdd95c3e888b(AdMobAdapter.BN_FAILED_TO_RELOAD_ERROR_CODE, adapter.getProviderName() + "reloadBanner missing banner " + adUnitId));
        }
    }

    // Instrumented call wrappers: each runs only while the ironSource SDK is enabled and is timed.
    public static void safedk_BannerSmashListener_onBannerAdLoadFailed_d1990dce1974d9056cb7589ce4a8733e(BannerSmashListener listener, IronSourceError error) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdLoadFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdLoadFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
        listener.onBannerAdLoadFailed(error);
        instance.stopMeasure("Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdLoadFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
    }

    /**
     * Returns null while the SDK check fails. The callback wrapper also returns early in that
     * state, so no failure reaches the listener.
     */
    public static IronSourceError safedk_IronSourceError_init_9ffde3a8c9e7435910e2cdd95c3e888b(int errorCode, String message) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/logger/IronSourceError;-><init>(ILjava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/logger/IronSourceError;-><init>(ILjava/lang/String;)V");
        IronSourceError error = new IronSourceError(errorCode, message);
        instance.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronSourceError;-><init>(ILjava/lang/String;)V");
        return error;
    }
}
