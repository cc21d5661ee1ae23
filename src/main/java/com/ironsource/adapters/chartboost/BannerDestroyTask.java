/*
 * Detaches and forgets the banner held for one location of a ChartboostAdapter, packaged as a
 * Runnable. run looks the banner up in the adapter's location-to-banner map. Only when one is
 * found does it detach the banner and drop that location from both the banner map and the
 * banner-listener map, so the two maps stay in step. The two static helpers wrap an IronLog field
 * read and a verbose call with a DexBridge enabled check and StartTimeStats timing.
 */
package com.ironsource.adapters.chartboost;

import com.chartboost.sdk.ChartboostBanner;
import com.ironsource.mediationsdk.logger.IronLog;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

class BannerDestroyTask implements Runnable {
    final ChartboostAdapter adapter;
    final String locationId;
    
    BannerDestroyTask(final ChartboostAdapter adapter, final String locationId) {
        this.adapter = adapter;
        this.locationId = locationId;
    }
    
    @Override
    public void run() {
        // A location with no banner, including one already destroyed, yields null here, so
        // repeating the task for the same location does nothing.
        final ChartboostBanner chartboostBanner = ChartboostAdapter.getLocationToBanner(this.adapter).get(this.locationId);
        if (chartboostBanner != null) {
            safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_API_97afb67ec342c35dd2c0d5953ff59a2c(), "destroyBanner - detachBanner");
            chartboostBanner.detachBanner();
            // Both maps are keyed by the same location id; removing from each leaves no listener
            // behind for a banner that is gone.
            ChartboostAdapter.getLocationToBanner(this.adapter).remove(this.locationId);
            ChartboostAdapter.getLocationToBannerListener(this.adapter).remove(this.locationId);
        }
    }

    /**
     * Returns without logging when DexBridge reports the SDK disabled; otherwise the verbose call
     * is bracketed by startMeasure and stopMeasure under the same signature string.
     */
    public static void safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(IronLog log, String message) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
        log.verbose(message);
        instance.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
    }

    /**
     * When disabled, it hands back DexBridge's generated empty IronLog instead of ADAPTER_API, so
     * the caller still gets an object rather than null.
     */
    public static IronLog safedk_getSField_IronLog_ADAPTER_API_97afb67ec342c35dd2c0d5953ff59a2c() {
        Logger.d("ironSource|SafeDK: SField> Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_API:Lcom/ironsource/mediationsdk/logger/IronLog;");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return (IronLog) DexBridge.generateEmptyObject("Lcom/ironsource/mediationsdk/logger/IronLog;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_API:Lcom/ironsource/mediationsdk/logger/IronLog;");
        IronLog log = IronLog.ADAPTER_API;
        instance.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_API:Lcom/ironsource/mediationsdk/logger/IronLog;");
        return log;
    }
}
