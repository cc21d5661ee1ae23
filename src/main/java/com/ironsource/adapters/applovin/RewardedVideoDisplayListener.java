/*
 * Turns AppLovin display callbacks into rewarded-video lifecycle events. adDisplayed and adHidden
 * each map the ad to a zone id through AppLovinAdapter.getZoneId, log it, and look it up in the
 * adapter's rewarded-video listener map. adDisplayed sends one event, while adHidden sends an
 * availability change and then a close, in that fixed order. Each outgoing call passes through a
 * static safedk_ wrapper that writes a Logger.d trace, checks
 * DexBridge.isSDKEnabled("com.supersonicads") itself, and times the call with paired
 * StartTimeStats measures. The only state is the adapter given to the constructor, which supplies
 * both the zone lookup and the map.
 */
package com.ironsource.adapters.applovin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Maps AppLovin display events to the rewarded-video listener of the ad's zone: displayed becomes
 * opened and hidden becomes closed.
 */
class RewardedVideoDisplayListener implements AppLovinAdDisplayListener {
    /**
     * Zone ids and listeners come from this adapter's map, so events reach only listeners
     * registered there. It is set once and never reassigned.
     */
    final AppLovinAdapter adapter;

    RewardedVideoDisplayListener(AppLovinAdapter appLovinAdapter) {
        this.adapter = appLovinAdapter;
    }

    /**
     * Display sends opened only. Availability is left unchanged here and is cleared in adHidden.
     */
    public void adDisplayed(AppLovinAd ad) {
        String zoneId = AppLovinAdapter.getZoneId(this.adapter, ad);
        safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(), "zoneId = " + zoneId);
        // Zones without a registered listener are logged and otherwise ignored.
        if (AppLovinAdapter.getRewardedVideoListeners(this.adapter).containsKey(zoneId)) {
            safedk_RewardedVideoSmashListener_onRewardedVideoAdOpened_bf0528ecda515b4304b7199385a53a08(AppLovinAdapter.getRewardedVideoListeners(this.adapter).get(zoneId));
        }
    }

    public void adHidden(AppLovinAd ad) {
        String zoneId = AppLovinAdapter.getZoneId(this.adapter, ad);
        // The zone id is logged before the map check, so hides for unregistered zones still appear
        // in the log.
        safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(), "zoneId = " + zoneId);
        // Availability is set to false before closed is sent. A listener reacting to the close
        // then already sees the zone marked unavailable. Swapping the two calls would let it
        // observe a closed ad still marked available.
        if (AppLovinAdapter.getRewardedVideoListeners(this.adapter).containsKey(zoneId)) {
            safedk_RewardedVideoSmashListener_onRewardedVideoAvailabilityChanged_bea4beff685ae94280d09cb279af56ff(AppLovinAdapter.getRewardedVideoListeners(this.adapter).get(zoneId), false);
            // Each wrapper checks enablement on its own. If the enabled state changes between
            // these two calls, the listener can get one event without the other.
            safedk_RewardedVideoSmashListener_onRewardedVideoAdClosed_dd8d2aad1cc584dfecf0407b86e82d20(AppLovinAdapter.getRewardedVideoListeners(this.adapter).get(zoneId));
        }
    }

    /**
     * Calls ironLog.verbose only while DexBridge reports "com.supersonicads" enabled, timing the
     * call with StartTimeStats.
     */
    public static void safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(IronLog ironLog, String message) {
        // The Logger.d trace is written before the check, so every call is traced even when the
        // wrapped call is skipped.
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
        if (DexBridge.isSDKEnabled("com.supersonicads")) {
            StartTimeStats.getInstance().startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
            ironLog.verbose(message);
            // stopMeasure is not in a finally block. If verbose throws, the measurement is left
            // open and the exception reaches the callback.
            StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
        }
    }

    /**
     * Sent from adHidden after availability is cleared. When disabled, the listener is never told
     * the ad closed.
     */
    public static void safedk_RewardedVideoSmashListener_onRewardedVideoAdClosed_dd8d2aad1cc584dfecf0407b86e82d20(RewardedVideoSmashListener rewardedVideoSmashListener) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdClosed()V");
        if (DexBridge.isSDKEnabled("com.supersonicads")) {
            StartTimeStats.getInstance().startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdClosed()V");
            rewardedVideoSmashListener.onRewardedVideoAdClosed();
            StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdClosed()V");
        }
    }

    /**
     * Sent from adDisplayed. The listener is dereferenced only inside the enabled branch.
     */
    public static void safedk_RewardedVideoSmashListener_onRewardedVideoAdOpened_bf0528ecda515b4304b7199385a53a08(RewardedVideoSmashListener rewardedVideoSmashListener) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdOpened()V");
        if (DexBridge.isSDKEnabled("com.supersonicads")) {
            StartTimeStats.getInstance().startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdOpened()V");
            rewardedVideoSmashListener.onRewardedVideoAdOpened();
            // stopMeasure runs only if the listener call returns normally. An exception from the
            // listener propagates into adDisplayed.
            StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdOpened()V");
        }
    }

    /**
     * Passes the flag through unchanged. In this class it is only ever called with false, from
     * adHidden.
     */
    public static void safedk_RewardedVideoSmashListener_onRewardedVideoAvailabilityChanged_bea4beff685ae94280d09cb279af56ff(RewardedVideoSmashListener rewardedVideoSmashListener, boolean available) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAvailabilityChanged(Z)V");
        if (DexBridge.isSDKEnabled("com.supersonicads")) {
            StartTimeStats.getInstance().startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAvailabilityChanged(Z)V");
            rewardedVideoSmashListener.onRewardedVideoAvailabilityChanged(available);
            StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAvailabilityChanged(Z)V");
        }
    }

    /**
     * When disabled, returns the object DexBridge.generateEmptyObject builds for IronLog instead
     * of ADAPTER_CALLBACK. The verbose wrapper repeats the check, so that object is normally not
     * logged to.
     */
    public static IronLog safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023() {
        Logger.d("ironSource|SafeDK: SField> Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
        // Timing wraps only the static field read. The returned logger is used afterwards by the
        // verbose wrapper.
        if (DexBridge.isSDKEnabled("com.supersonicads")) {
            StartTimeStats.getInstance().startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
            IronLog ironLog = IronLog.ADAPTER_CALLBACK;
            StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
            return ironLog;
        }
        return (IronLog) DexBridge.generateEmptyObject("Lcom/ironsource/mediationsdk/logger/IronLog;");
    }
}
