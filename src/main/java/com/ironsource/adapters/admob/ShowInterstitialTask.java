/*
 * Shows a loaded AdMob interstitial for the ad unit named in the config, or tells the listener
 * that no ad is ready. run() gets the InterstitialAd from the adapter and logs the unit id. If the
 * ad exists and isLoaded(), it calls show() and marks the unit unavailable in the adapter's
 * availability map. Otherwise it sends onInterstitialAdShowFailed with IS_NOT_READY_ERROR_CODE.
 * Every ironSource SDK access goes through a static wrapper that logs via Logger.d, checks
 * DexBridge.isSDKEnabled("com.supersonicads"), and times the access between StartTimeStats
 * startMeasure and stopMeasure.
 */
package com.ironsource.adapters.admob;

import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import org.json.JSONObject;

class ShowInterstitialTask implements Runnable {
    /**
     * Set once by the constructor; run() reads config for the ad lookup and for the unit id used
     * as the availability key.
     */
    final AdMobAdapter adapter;
    final JSONObject config;
    final InterstitialSmashListener listener;

    ShowInterstitialTask(AdMobAdapter adapter, JSONObject config, InterstitialSmashListener listener) {
        this.adapter = adapter;
        this.config = config;
        this.listener = listener;
    }
    /**
     * Runs the whole show attempt in one pass and returns nothing; the outcome reaches callers
     * only through the ad's own show(), the availability map, or the listener.
     */
    @Override
    public void run() {
        InterstitialAd adMobInterstitial = adapter.getInterstitialAd(config);
        // optString returns an empty string rather than throwing when "adUnitId" is absent, so
        // logging and the error message still work.
        String adUnitId = config.optString("adUnitId");
        safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_API_97afb67ec342c35dd2c0d5953ff59a2c(),
                "adUnitId = " + adUnitId);
        // A null ad and an ad that is not yet loaded both take the failure branch.
        if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
            safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_API_97afb67ec342c35dd2c0d5953ff59a2c(),
                    "show");
            adMobInterstitial.show();
            // The availability entry for this unit is written as false right after show() is called.
            // The key is read again with the same optString lookup as adUnitId.
            AdMobAdapter.getInterstitialAvailability(adapter).put(config.optString("adUnitId"), false);
        } else if (listener != null) {
            // With a null listener the failure is not reported at all. The message joins the
            // provider name straight onto "showInterstitial", so provider "AdMob" and unit "u1"
            // give "AdMobshowInterstitial is not ready u1".
            safedk_InterstitialSmashListener_onInterstitialAdShowFailed_93c16337ca4a58302c39e0e84c34a882(listener,
                    safedk_IronSourceError_init_9ffde3a8c9e7435910e2cdd95c3e888b(AdMobAdapter.IS_NOT_READY_ERROR_CODE,
                    adapter.getProviderName() + "showInterstitial is not ready " + adUnitId));
        }
    }

    // SafeDK wrappers: each call is skipped when the SDK is disabled and timed otherwise.

    public static void safedk_InterstitialSmashListener_onInterstitialAdShowFailed_93c16337ca4a58302c39e0e84c34a882(InterstitialSmashListener smashListener,
            IronSourceError error) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdShowFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
        // When disabled, the listener is never called, so the show failure goes unreported.
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdShowFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
        smashListener.onInterstitialAdShowFailed(error);
        stats.stopMeasure("Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdShowFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
    }

    public static void safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(IronLog log, String message) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
        log.verbose(message);
        stats.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
    }

    public static IronSourceError safedk_IronSourceError_init_9ffde3a8c9e7435910e2cdd95c3e888b(int errorCode, String errorMessage) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/logger/IronSourceError;-><init>(ILjava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            // Returning null here means a disabled SDK hands a null error to the failure wrapper,
            // which then returns early before calling the listener.
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/logger/IronSourceError;-><init>(ILjava/lang/String;)V");
        IronSourceError error = new IronSourceError(errorCode, errorMessage);
        stats.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronSourceError;-><init>(ILjava/lang/String;)V");
        return error;
    }

    public static IronLog safedk_getSField_IronLog_ADAPTER_API_97afb67ec342c35dd2c0d5953ff59a2c() {
        Logger.d("ironSource|SafeDK: SField> Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_API:Lcom/ironsource/mediationsdk/logger/IronLog;");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            // The object built by generateEmptyObject is only passed to the verbose wrapper, which
            // returns before using it under the same disabled check.
            return (IronLog) DexBridge.generateEmptyObject("Lcom/ironsource/mediationsdk/logger/IronLog;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_API:Lcom/ironsource/mediationsdk/logger/IronLog;");
        IronLog log = IronLog.ADAPTER_API;
        stats.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_API:Lcom/ironsource/mediationsdk/logger/IronLog;");
        return log;
    }
}
