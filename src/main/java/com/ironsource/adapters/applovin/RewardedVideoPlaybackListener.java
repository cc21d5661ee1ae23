/*
 * Forwards AppLovin rewarded-video playback events to the ironSource listener registered for the
 * ad's zone. Each playback callback asks the adapter for the ad's zone id, logs it, and looks that
 * zone up in the adapter's rewarded-video listener map. If no listener is found, nothing is
 * forwarded. Every call into ironSource code goes through a static wrapper that writes a debug
 * line and makes the call only when DexBridge reports "com.supersonicads" as enabled. The wrapper
 * also brackets the call with StartTimeStats start and stop measurements.
 */
package com.ironsource.adapters.applovin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

class RewardedVideoPlaybackListener implements AppLovinAdVideoPlaybackListener {
    /**
     * Adapter whose zone lookup and listener map every callback reads; it is set once by the
     * constructor.
     */
    final AppLovinAdapter adapter;

    RewardedVideoPlaybackListener(AppLovinAdapter appLovinAdapter) {
        this.adapter = appLovinAdapter;
    }

    public void videoPlaybackBegan(AppLovinAd ad) {
        String zoneId = AppLovinAdapter.getZoneId(this.adapter, ad);
        safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(), "zoneId = " + zoneId);
        // An ad whose zone has no registered listener is only logged, and the started event is
        // dropped.
        if (AppLovinAdapter.getRewardedVideoListeners(this.adapter).containsKey(zoneId)) {
            safedk_RewardedVideoSmashListener_onRewardedVideoAdStarted_6306c6ab6b349c123d953b51adb5e3d4(AppLovinAdapter.getRewardedVideoListeners(this.adapter).get(zoneId));
        }
    }

    /**
     * For a zone with a listener, the ended event goes out first and the rewarded event second.
     * The ironSource side therefore sees playback close before any reward.
     */
    public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
        String zoneId = AppLovinAdapter.getZoneId(this.adapter, ad);
        safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(), "zoneId = " + zoneId);
        safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(), "isFullyWatched = " + fullyWatched);
        if (AppLovinAdapter.getRewardedVideoListeners(this.adapter).containsKey(zoneId)) {
            safedk_RewardedVideoSmashListener_onRewardedVideoAdEnded_eeba0f1005791a949b47cd1cd10bba21(AppLovinAdapter.getRewardedVideoListeners(this.adapter).get(zoneId));
            // The reward depends only on the fullyWatched flag; percentViewed is never read. For
            // example, 99.0 percent with fullyWatched false sends ended but no reward.
            if (fullyWatched) {
                safedk_RewardedVideoSmashListener_onRewardedVideoAdRewarded_66244bd906d9f36df9f830733657d124(AppLovinAdapter.getRewardedVideoListeners(this.adapter).get(zoneId));
            }
        }
    }

    /**
     * Wraps IronLog.verbose. When the "com.supersonicads" check fails, the message is dropped and
     * no timing is recorded.
     */
    public static void safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(IronLog ironLog, String message) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
        if (DexBridge.isSDKEnabled("com.supersonicads")) {
            StartTimeStats.getInstance().startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
            ironLog.verbose(message);
            StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
        }
    }

    /**
     * Wraps onRewardedVideoAdEnded with the same enabled check and timing. When the check fails,
     * the listener never learns that playback ended.
     */
    public static void safedk_RewardedVideoSmashListener_onRewardedVideoAdEnded_eeba0f1005791a949b47cd1cd10bba21(RewardedVideoSmashListener rewardedVideoSmashListener) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdEnded()V");
        if (DexBridge.isSDKEnabled("com.supersonicads")) {
            StartTimeStats.getInstance().startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdEnded()V");
            rewardedVideoSmashListener.onRewardedVideoAdEnded();
            StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdEnded()V");
        }
    }

    /**
     * Wraps onRewardedVideoAdRewarded. When the enabled check fails, the reward callback is
     * skipped even for a fully watched video.
     */
    public static void safedk_RewardedVideoSmashListener_onRewardedVideoAdRewarded_66244bd906d9f36df9f830733657d124(RewardedVideoSmashListener rewardedVideoSmashListener) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdRewarded()V");
        if (DexBridge.isSDKEnabled("com.supersonicads")) {
            StartTimeStats.getInstance().startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdRewarded()V");
            rewardedVideoSmashListener.onRewardedVideoAdRewarded();
            StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdRewarded()V");
        }
    }

    /**
     * Wraps onRewardedVideoAdStarted. stopMeasure is reached only if the listener call returns
     * normally, so an exception leaves the measurement open.
     */
    public static void safedk_RewardedVideoSmashListener_onRewardedVideoAdStarted_6306c6ab6b349c123d953b51adb5e3d4(RewardedVideoSmashListener rewardedVideoSmashListener) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdStarted()V");
        if (DexBridge.isSDKEnabled("com.supersonicads")) {
            StartTimeStats.getInstance().startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdStarted()V");
            rewardedVideoSmashListener.onRewardedVideoAdStarted();
            StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdStarted()V");
        }
    }

    /**
     * Reads the IronLog.ADAPTER_CALLBACK static field through the same enabled check. The result
     * is passed as the target of every verbose call in this class.
     */
    public static IronLog safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023() {
        Logger.d("ironSource|SafeDK: SField> Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
        if (DexBridge.isSDKEnabled("com.supersonicads")) {
            StartTimeStats.getInstance().startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
            IronLog ironLog = IronLog.ADAPTER_CALLBACK;
            StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
            return ironLog;
        }
        // When the check fails, a placeholder from DexBridge.generateEmptyObject is returned in
        // place of the real field, so the return value is not null.
        return (IronLog) DexBridge.generateEmptyObject("Lcom/ironsource/mediationsdk/logger/IronLog;");
    }
}
