/*
 * Forwards AdColony reward callbacks to the ironSource rewarded-video listener registered for the
 * reward's zone in the adapter's listener map. A reward is reported only when AdColony marks it
 * successful and a listener exists for that zone. Any throwable raised during the lookup or the
 * notification is caught and logged as an error. Calls into the ironSource SDK go through static
 * wrappers that skip the call when the SDK is disabled and time it otherwise.
 */
package com.ironsource.adapters.adcolony;

import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Keeps the adapter so that its listener map is read at reward time rather than captured at
 * construction.
 */
class AdColonyRewardHandler implements AdColonyRewardListener {

    final AdColonyAdapter adapter;

    AdColonyRewardHandler(AdColonyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onReward(AdColonyReward adColonyReward) {
        // The success flag is logged before the lookup, so a failed reward still leaves a verbose
        // trace.
        logVerbose(getAdapterCallbackLog(), "adColonyReward.success() = " + adColonyReward.success());
        try {
            // The lookup sits inside the try block, so a failure reading the map or calling the
            // listener is logged instead of propagating out of AdColony's callback.
            RewardedVideoSmashListener listener = AdColonyAdapter.getRewardedVideoListeners(adapter).get(adColonyReward.getZoneID());
            // Both conditions must hold. For example, success() false for a registered zone yields
            // only the verbose log, and a successful reward for an unregistered zone yields
            // nothing more.
            if (adColonyReward.success() && listener != null) {
                invokeAdRewarded(listener);
            }
        } catch (Throwable tr) {
            // The error is written only when the SDK is enabled. Otherwise the throwable is
            // swallowed without any ironSource log.
            logError(getAdapterCallbackLog(), "e = " + tr);
        }
    }

    // Calls into the ironSource SDK go through SafeDK, which measures them and skips them when the SDK is disabled.

    public static void logError(IronLog log, String message) {
        // Uses the same disable check and timing as logVerbose, but logs at error level.
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/logger/IronLog;->error(Ljava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/logger/IronLog;->error(Ljava/lang/String;)V");
        log.error(message);
        stats.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->error(Ljava/lang/String;)V");
    }

    public static void logVerbose(IronLog log, String message) {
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

    public static void invokeAdRewarded(RewardedVideoSmashListener listener) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdRewarded()V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdRewarded()V");
        // This is the only call from this class that reaches the listener, and it is timed like
        // the other wrappers.
        listener.onRewardedVideoAdRewarded();
        stats.stopMeasure("Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdRewarded()V");
    }

    public static IronLog getAdapterCallbackLog() {
        Logger.d("ironSource|SafeDK: SField> Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            // When the SDK is disabled, this returns an object that DexBridge generates instead of
            // the constant, and the log wrappers return before using it.
            return (IronLog) DexBridge.generateEmptyObject("Lcom/ironsource/mediationsdk/logger/IronLog;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
        IronLog log = IronLog.ADAPTER_CALLBACK;
        stats.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
        return log;
    }
}
