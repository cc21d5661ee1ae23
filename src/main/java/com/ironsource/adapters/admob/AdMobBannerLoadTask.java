/*
 * Creates a banner AdView for one ad unit and starts loading an ad into it. The task is a Runnable
 * whose run method builds the view on the banner layout's Activity, gives it the size, unit id and
 * an adapter-made ad listener, then records the view and the BannerSmashListener in the adapter's
 * maps keyed by ad unit id. The destroy and reload tasks later look views up in that same map. If
 * any step throws, the listener is told the load failed, with the exception message. Calls into
 * ironSource go through static wrappers that run only while DexBridge reports "com.supersonicads"
 * enabled, and are timed with StartTimeStats.
 */
package com.ironsource.adapters.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerSmashListener;
import com.ironsource.mediationsdk.utils.ErrorBuilder;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

class AdMobBannerLoadTask implements Runnable {
    /**
     * Key used for both adapter maps, and the unit id that is set on the AdView.
     */
    private final String adUnitId;
    private final BannerSmashListener listener;
    private final AdSize size;
    private final AdMobAdapter adapter;
    /**
     * Used only to obtain the Activity that hosts the new AdView.
     */
    private final IronSourceBannerLayout banner;

    AdMobBannerLoadTask(AdMobAdapter adapter, IronSourceBannerLayout banner, AdSize size, String adUnitId, BannerSmashListener listener) {
        this.adapter = adapter;
        this.banner = banner;
        this.size = size;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // The AdView is built on the Activity taken from the ironSource banner layout, not on
            // an application context.
            AdView adView = new AdView(safedk_IronSourceBannerLayout_getActivity_07a8ee0915e5e958b19ef92244e24579(banner));
            adView.setAdSize(size);
            adView.setAdUnitId(adUnitId);
            // The listener is given this view and unit id, so its callbacks can be tied back to
            // this load.
            adView.setAdListener(AdMobAdapter.createBannerListener(adapter, adView, adUnitId));

            // Both maps are filled before loadAd, so the view and listener are already registered
            // when the load starts; a second load for the same id overwrites the earlier entries
            // in both maps.
            AdMobAdapter.getBannerViews(adapter).put(adUnitId, adView);
            adapter.getBannerListeners().put(adUnitId, listener);

            // Initiate a generic request to load it with an ad.
            AdRequest adRequest = AdMobAdapter.createAdRequest(adapter);
            safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_API_97afb67ec342c35dd2c0d5953ff59a2c(), "loadAd");
            // loadAd returns at once; whether the ad loaded is reported later through the listener
            // set above, not through this method.
            adView.loadAd(adRequest);

        } catch (Exception e) {
            // The message carries the exception text as is; an exception with no message gives
            // "AdMobAdapter loadBanner exception null".
            IronSourceError ironSourceError = safedk_ErrorBuilder_buildLoadFailedError_c889e48684ca78b84b9e7ef8d938eaad("AdMobAdapter loadBanner exception " + e.getMessage());
            // This failure callback is reached only through the catch, so a normal run never calls
            // the listener directly.
            safedk_BannerSmashListener_onBannerAdLoadFailed_d1990dce1974d9056cb7589ce4a8733e(listener, ironSourceError);
        }
    }

    // Instrumented call wrappers: each runs only while the ironSource SDK is enabled and is timed.
    public static void safedk_BannerSmashListener_onBannerAdLoadFailed_d1990dce1974d9056cb7589ce4a8733e(BannerSmashListener listener, IronSourceError error) {
        // The trace is logged before the enabled check, so it shows even when the callback is not
        // delivered.
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdLoadFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdLoadFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
        listener.onBannerAdLoadFailed(error);
        instance.stopMeasure("Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdLoadFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
    }

    public static IronSourceError safedk_ErrorBuilder_buildLoadFailedError_c889e48684ca78b84b9e7ef8d938eaad(String message) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/utils/ErrorBuilder;->buildLoadFailedError(Ljava/lang/String;)Lcom/ironsource/mediationsdk/logger/IronSourceError;");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            // When the SDK is disabled this returns null; the failure wrapper then returns early
            // too, so the null never reaches a listener.
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/utils/ErrorBuilder;->buildLoadFailedError(Ljava/lang/String;)Lcom/ironsource/mediationsdk/logger/IronSourceError;");
        IronSourceError error = ErrorBuilder.buildLoadFailedError(message);
        instance.stopMeasure("Lcom/ironsource/mediationsdk/utils/ErrorBuilder;->buildLoadFailedError(Ljava/lang/String;)Lcom/ironsource/mediationsdk/logger/IronSourceError;");
        return error;
    }

    public static void safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(IronLog log, String message) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
        log.verbose(message);
        instance.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
    }

    public static Activity safedk_IronSourceBannerLayout_getActivity_07a8ee0915e5e958b19ef92244e24579(IronSourceBannerLayout banner) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/IronSourceBannerLayout;->getActivity()Landroid/app/Activity;");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            // When the SDK is disabled, the AdView is built on a placeholder Activity from
            // DexBridge.
            return (Activity) DexBridge.generateEmptyObject("Landroid/app/Activity;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/IronSourceBannerLayout;->getActivity()Landroid/app/Activity;");
        Activity activity = banner.getActivity();
        instance.stopMeasure("Lcom/ironsource/mediationsdk/IronSourceBannerLayout;->getActivity()Landroid/app/Activity;");
        return activity;
    }

    public static IronLog safedk_getSField_IronLog_ADAPTER_API_97afb67ec342c35dd2c0d5953ff59a2c() {
        Logger.d("ironSource|SafeDK: SField> Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_API:Lcom/ironsource/mediationsdk/logger/IronLog;");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            // A placeholder logger is returned while the SDK is disabled; the verbose wrapper then
            // skips the call anyway.
            return (IronLog) DexBridge.generateEmptyObject("Lcom/ironsource/mediationsdk/logger/IronLog;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_API:Lcom/ironsource/mediationsdk/logger/IronLog;");
        IronLog log = IronLog.ADAPTER_API;
        instance.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_API:Lcom/ironsource/mediationsdk/logger/IronLog;");
        return log;
    }
}
