/*
 * Handles AppLovin ad clicks for rewarded video. adClicked turns the ad into a zone id through
 * AppLovinAdapter.getZoneId, logs it, and looks that id up in the adapter's rewarded-video
 * listener map. Each call out to ironSource code goes through a static safedk_ wrapper. The
 * wrapper first writes a Logger.d line, then acts only if DexBridge reports "com.supersonicads"
 * enabled, timing the wrapped call with paired StartTimeStats startMeasure and stopMeasure calls.
 * The adapter passed to the constructor is the only state, and it supplies both the zone lookup
 * and the map.
 */
package com.ironsource.adapters.applovin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Forwards AppLovin click events to the rewarded-video listener registered for the clicked ad's
 * zone.
 */
class RewardedVideoClickListener implements AppLovinAdClickListener {
    /**
     * Zone ids and listeners are read through this adapter, so clicks reach only listeners
     * registered in its map. It is set once in the constructor and never reassigned.
     */
    final AppLovinAdapter adapter;

    RewardedVideoClickListener(AppLovinAdapter appLovinAdapter) {
        this.adapter = appLovinAdapter;
    }

    public void adClicked(AppLovinAd ad) {
        String zoneId = AppLovinAdapter.getZoneId(this.adapter, ad);
        // The IronLog getter and the verbose wrapper each check enablement on their own. When
        // disabled, the message is dropped and only the Logger.d trace lines remain.
        safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(), "zoneId = " + zoneId);
        // A click for a zone with no registered listener is only logged.
        if (AppLovinAdapter.getRewardedVideoListeners(this.adapter).containsKey(zoneId)) {
            safedk_RewardedVideoSmashListener_onRewardedVideoAdClicked_ab54405f1314cb806548a3d39ec3f2f1(AppLovinAdapter.getRewardedVideoListeners(this.adapter).get(zoneId));
        }
    }

    /**
     * Logs only while DexBridge reports "com.supersonicads" enabled. Otherwise the message is
     * dropped.
     */
    public static void safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(IronLog ironLog, String message) {
        // Logger.d runs before the enabled check, so the call is traced even when the wrapped call
        // is skipped.
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
        if (DexBridge.isSDKEnabled("com.supersonicads")) {
            StartTimeStats.getInstance().startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
            ironLog.verbose(message);
            // There is no finally block. If verbose throws, stopMeasure is skipped and the
            // exception propagates into adClicked.
            StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
        }
    }

    /**
     * When the package is reported disabled the click is not forwarded to the listener.
     */
    public static void safedk_RewardedVideoSmashListener_onRewardedVideoAdClicked_ab54405f1314cb806548a3d39ec3f2f1(RewardedVideoSmashListener rewardedVideoSmashListener) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdClicked()V");
        if (DexBridge.isSDKEnabled("com.supersonicads")) {
            StartTimeStats.getInstance().startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdClicked()V");
            // The listener is dereferenced only here, inside the enabled branch. When disabled, a
            // null argument is never touched.
            rewardedVideoSmashListener.onRewardedVideoAdClicked();
            StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdClicked()V");
        }
    }

    /**
     * Falls back to the object DexBridge.generateEmptyObject builds for IronLog when the package
     * is reported disabled.
     */
    public static IronLog safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023() {
        Logger.d("ironSource|SafeDK: SField> Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
        if (DexBridge.isSDKEnabled("com.supersonicads")) {
            StartTimeStats.getInstance().startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
            IronLog ironLog = IronLog.ADAPTER_CALLBACK;
            StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
            return ironLog;
        }
        return (IronLog) DexBridge.generateEmptyObject("Lcom/ironsource/mediationsdk/logger/IronLog;");
    }
}
