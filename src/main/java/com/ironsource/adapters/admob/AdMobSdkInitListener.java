/*
 * Receives the Google Mobile Ads initialization callback and writes the reported status to the
 * ironSource adapter-API log. Both the log call and the read of the log channel go through static
 * SafeDK wrappers. Each wrapper checks whether com.supersonicads is enabled and times the wrapped
 * access with StartTimeStats. When that key is disabled, nothing is logged.
 */
package com.ironsource.adapters.admob;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.ironsource.mediationsdk.logger.IronLog;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

class AdMobSdkInitListener
implements OnInitializationCompleteListener {
    final AdMobAdapter adapter;

    AdMobSdkInitListener(AdMobAdapter adMobAdapter) {
        this.adapter = adMobAdapter;
    }

    /**
     * Runs when Google Mobile Ads reports that initialization has finished. The status is joined
     * into the message through string concatenation, so the logged text is whatever
     * InitializationStatus prints for itself.
     */
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_API_97afb67ec342c35dd2c0d5953ff59a2c(),
                "initializationStatus = " + initializationStatus);
    }

    // SafeDK wrapper: logs only while the ironSource SDK is enabled, measuring the call time
    public static void safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(IronLog log, String message) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
        // Exits before any measurement starts when the key is disabled, so no timing is recorded
        // and the placeholder logger from the field wrapper is never called here.
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
        // stopMeasure follows only a normal return from verbose; an exception from the logger
        // leaves the measurement open and propagates to the caller.
        log.verbose(message);
        instance.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
    }

    // SafeDK wrapper: returns an empty logger while the ironSource SDK is disabled
    public static IronLog safedk_getSField_IronLog_ADAPTER_API_97afb67ec342c35dd2c0d5953ff59a2c() {
        Logger.d("ironSource|SafeDK: SField> Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_API:Lcom/ironsource/mediationsdk/logger/IronLog;");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            // A DexBridge placeholder stands in for IronLog.ADAPTER_API, so the real static field
            // is not read while the key is disabled.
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
