/*
 * Destroys the banner AdView that the adapter's shared view map holds under the "adUnitId" value
 * in a JSON config, and then drops that map entry. The task is a Runnable, so the caller decides
 * which thread runs it. Logging goes through static wrappers: each forwards to IronLog only when
 * DexBridge reports "com.supersonicads" enabled, and times the call with StartTimeStats. Any
 * exception inside run is caught and logged as an error, so run itself never throws.
 */
package com.ironsource.adapters.admob;

import com.google.android.gms.ads.AdView;
import com.ironsource.mediationsdk.logger.IronLog;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import org.json.JSONObject;

class AdMobBannerDestroyTask implements Runnable {
    /**
     * JSON settings for the banner; only its "adUnitId" value is read, as the key into the
     * adapter's banner view map.
     */
    private final JSONObject config;
    private final AdMobAdapter adapter;

    AdMobBannerDestroyTask(AdMobAdapter adapter, JSONObject config) {
        this.adapter = adapter;
        this.config = config;
    }

    @Override
    public void run() {

        try {
            // optString returns a default instead of throwing when the key is absent, so a config
            // without "adUnitId" just matches no registered view.
            String adUnitId = config.optString("adUnitId");
            safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_API_97afb67ec342c35dd2c0d5953ff59a2c(), "adUnitId = " + adUnitId);
            // Only a view that was registered is destroyed; an unknown id leaves the map unchanged
            // and logs nothing beyond the verbose line.
            if (AdMobAdapter.getBannerViews(adapter).containsKey(adUnitId)) {
                AdView adView = AdMobAdapter.getBannerViews(adapter).get(adUnitId);
                // The view is destroyed before it is removed, so if destroy throws, the entry
                // stays in the map and the catch below only logs the exception.
                adView.destroy();
                AdMobAdapter.getBannerViews(adapter).remove(adUnitId);
            }
        } catch (Exception e) {
            safedk_IronLog_error_526afc4faf0f9b993e4b3b1554b0cdd1(safedk_getSField_IronLog_ADAPTER_API_97afb67ec342c35dd2c0d5953ff59a2c(), "e = " + e);
        }
    }

    // Instrumented call wrappers: each runs only while the ironSource SDK is enabled and is timed.
    public static void safedk_IronLog_error_526afc4faf0f9b993e4b3b1554b0cdd1(IronLog log, String message) {
        // The debug trace is written before the enabled check, so it appears even when the real
        // call is skipped.
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/logger/IronLog;->error(Ljava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/logger/IronLog;->error(Ljava/lang/String;)V");
        log.error(message);
        instance.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->error(Ljava/lang/String;)V");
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

    public static IronLog safedk_getSField_IronLog_ADAPTER_API_97afb67ec342c35dd2c0d5953ff59a2c() {
        Logger.d("ironSource|SafeDK: SField> Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_API:Lcom/ironsource/mediationsdk/logger/IronLog;");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            // When the SDK is disabled, a placeholder IronLog from DexBridge is returned instead
            // of the real ADAPTER_API logger.
            return (IronLog) DexBridge.generateEmptyObject("Lcom/ironsource/mediationsdk/logger/IronLog;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_API:Lcom/ironsource/mediationsdk/logger/IronLog;");
        IronLog log = IronLog.ADAPTER_API;
        instance.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_API:Lcom/ironsource/mediationsdk/logger/IronLog;");
        return log;
    }
}
