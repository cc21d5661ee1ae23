/*
 * Forwards AdMob's display-time events for one rewarded ad unit to the ironSource listener that
 * the adapter holds for that unit. Each of the four overrides logs through the ADAPTER_CALLBACK
 * logger, reads the adapter's shared listener map when the event arrives, and calls the listener
 * through a static wrapper. Every wrapper shares one gate: when DexBridge reports
 * "com.supersonicads" disabled, it skips the target and returns nothing, null or a placeholder. Of
 * the four events, only a show failure changes what the listener hears about availability; open,
 * close and reward leave it alone.
 */
package com.ironsource.adapters.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Per-unit AdMob rewarded callback. Each event is forwarded only while a listener is registered
 * for adUnitId in the adapter. Events for a unit with no registered listener are logged and
 * dropped.
 */
class RewardedVideoShowCallback extends RewardedAdCallback {
	/**
	 * Key into the adapter's listener map. It is fixed for the object's life, so an instance only
	 * ever reports events for the unit it was built with.
	 */
	final String adUnitId;
	final AdMobAdapter adapter;

	/**
	 * No listener is captured here; only the adapter and unit ID are stored, so a listener
	 * registered after construction still receives later events.
	 */
	RewardedVideoShowCallback(AdMobAdapter adapter, String adUnitId) {
		this.adapter = adapter;
		this.adUnitId = adUnitId;
	}

	@Override
	public void onRewardedAdOpened() {
		safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(), "adUnitId = " + adUnitId);
		// The listener map is read at event time, not captured at construction. A listener removed
		// or replaced after show() changes where later events go.
		if (this.adapter.getRewardedVideoListeners().containsKey(adUnitId)) {
			safedk_RewardedVideoSmashListener_onRewardedVideoAdOpened_bf0528ecda515b4304b7199385a53a08(this.adapter.getRewardedVideoListeners().get(adUnitId));
		}
	}

	/**
	 * Closing does not touch availability. For a unit shown through the show runnable, that
	 * runnable already stored false in the availability map before show() and told its listener
	 * false right after.
	 */
	@Override
	public void onRewardedAdClosed() {
		safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(), "adUnitId = " + adUnitId);
		if (this.adapter.getRewardedVideoListeners().containsKey(adUnitId)) {
			safedk_RewardedVideoSmashListener_onRewardedVideoAdClosed_dd8d2aad1cc584dfecf0407b86e82d20(this.adapter.getRewardedVideoListeners().get(adUnitId));
		}
	}

	/**
	 * The RewardItem is not read. Its type and amount are not passed on, and the listener only
	 * learns that a reward was earned.
	 */
	@Override
	public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
		safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(), "adUnitId = " + adUnitId);
		if (this.adapter.getRewardedVideoListeners().containsKey(adUnitId)) {
			safedk_RewardedVideoSmashListener_onRewardedVideoAdRewarded_66244bd906d9f36df9f830733657d124(this.adapter.getRewardedVideoListeners().get(adUnitId));
		}
	}

	@Override
	public void onRewardedAdFailedToShow(int errorCode) {
		// The unit and the code go to separate log lines, both before the listener check, so a
		// failure for a unit with no listener still leaves a trace when logging is enabled.
		safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(), "adUnitId = " + adUnitId);
		safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(), "errorCode = " + errorCode);
		// With no listener registered, nothing marks the unit unavailable here; this class never
		// writes the adapter's availability map on any path.
		if (this.adapter.getRewardedVideoListeners().containsKey(adUnitId)) {
			// The adapter's text for the code is followed by the raw code. For example, errorCode
			// 3 gives the looked-up message followed by "( 3 )".
			String errorMsg = this.adapter.getErrorMessage(errorCode) + "( " + errorCode + " )";
			// The original AdMob error code is kept in the IronSourceError, and the message names
			// the unit and the callback.
			safedk_RewardedVideoSmashListener_onRewardedVideoAdShowFailed_c0a609d3790410cfb10b8799fa42999f(this.adapter.getRewardedVideoListeners().get(adUnitId), safedk_IronSourceError_init_9ffde3a8c9e7435910e2cdd95c3e888b(errorCode, this.adapter.getProviderName() + "onRewardedAdFailedToShow " + adUnitId + " " + errorMsg));
			// Availability changes only after the failure is reported, the same order used in the
			// not-ready path of the show runnable.
			safedk_RewardedVideoSmashListener_onRewardedVideoAvailabilityChanged_bea4beff685ae94280d09cb279af56ff(this.adapter.getRewardedVideoListeners().get(adUnitId), false);
		}
	}

	/**
	 * Wrappers like this one log the call, do nothing or return a placeholder when
	 * "com.supersonicads" is disabled, and otherwise time the call with StartTimeStats.
	 */
	public static void safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(IronLog ironLog, String message) {
		// Logger.d runs before the enabled check, so each wrapped call is traced even when its
		// target is skipped.
		Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
		if (!DexBridge.isSDKEnabled("com.supersonicads")) return ;
		StartTimeStats.getInstance().startMeasure("com.supersonicads","Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
		ironLog.verbose(message);
		StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
	}

	/**
	 * The null returned when disabled is harmless. The show-failed wrapper it is passed to returns
	 * before using it under the same condition.
	 */
	public static IronSourceError safedk_IronSourceError_init_9ffde3a8c9e7435910e2cdd95c3e888b(int errorCode, String message) {
		// The trace line is written first, so a skipped construction still shows up in the log
		// even though the caller receives null.
		Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/logger/IronSourceError;-><init>(ILjava/lang/String;)V");
		if (!DexBridge.isSDKEnabled("com.supersonicads")) return null;
		StartTimeStats.getInstance().startMeasure("com.supersonicads","Lcom/ironsource/mediationsdk/logger/IronSourceError;-><init>(ILjava/lang/String;)V");
		IronSourceError ironSourceError = new IronSourceError(errorCode, message);
		StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/logger/IronSourceError;-><init>(ILjava/lang/String;)V");
		return ironSourceError;
	}

	/**
	 * The listener is dereferenced without a check once the SDK is enabled; the overrides only
	 * call this after containsKey finds the unit.
	 */
	public static void safedk_RewardedVideoSmashListener_onRewardedVideoAdClosed_dd8d2aad1cc584dfecf0407b86e82d20(RewardedVideoSmashListener rewardedVideoSmashListener) {
		Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdClosed()V");
		if (!DexBridge.isSDKEnabled("com.supersonicads")) return ;
		StartTimeStats.getInstance().startMeasure("com.supersonicads","Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdClosed()V");
		rewardedVideoSmashListener.onRewardedVideoAdClosed();
		StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdClosed()V");
	}

	/**
	 * Reached only from onRewardedAdOpened; with the SDK disabled the open event is dropped,
	 * leaving only the Logger.d trace.
	 */
	public static void safedk_RewardedVideoSmashListener_onRewardedVideoAdOpened_bf0528ecda515b4304b7199385a53a08(RewardedVideoSmashListener rewardedVideoSmashListener) {
		Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdOpened()V");
		if (!DexBridge.isSDKEnabled("com.supersonicads")) return ;
		StartTimeStats.getInstance().startMeasure("com.supersonicads","Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdOpened()V");
		rewardedVideoSmashListener.onRewardedVideoAdOpened();
		StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdOpened()V");
	}

	/**
	 * The target takes no arguments, which is why the reward data from onUserEarnedReward has
	 * nowhere to go.
	 */
	public static void safedk_RewardedVideoSmashListener_onRewardedVideoAdRewarded_66244bd906d9f36df9f830733657d124(RewardedVideoSmashListener rewardedVideoSmashListener) {
		Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdRewarded()V");
		if (!DexBridge.isSDKEnabled("com.supersonicads")) return ;
		StartTimeStats.getInstance().startMeasure("com.supersonicads","Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdRewarded()V");
		rewardedVideoSmashListener.onRewardedVideoAdRewarded();
		StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdRewarded()V");
	}

	/**
	 * Passes the error through unchanged. In this class it is built by the init wrapper from the
	 * raw AdMob code and a message naming the provider, the callback and the unit.
	 */
	public static void safedk_RewardedVideoSmashListener_onRewardedVideoAdShowFailed_c0a609d3790410cfb10b8799fa42999f(RewardedVideoSmashListener rewardedVideoSmashListener, IronSourceError ironSourceError) {
		Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdShowFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
		if (!DexBridge.isSDKEnabled("com.supersonicads")) return ;
		StartTimeStats.getInstance().startMeasure("com.supersonicads","Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdShowFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
		rewardedVideoSmashListener.onRewardedVideoAdShowFailed(ironSourceError);
		StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdShowFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
	}

	/**
	 * In this class this runs only from onRewardedAdFailedToShow, always with false, and only
	 * after the show-failed wrapper has returned.
	 */
	public static void safedk_RewardedVideoSmashListener_onRewardedVideoAvailabilityChanged_bea4beff685ae94280d09cb279af56ff(RewardedVideoSmashListener rewardedVideoSmashListener, boolean available) {
		Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAvailabilityChanged(Z)V");
		if (!DexBridge.isSDKEnabled("com.supersonicads")) return ;
		StartTimeStats.getInstance().startMeasure("com.supersonicads","Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAvailabilityChanged(Z)V");
		rewardedVideoSmashListener.onRewardedVideoAvailabilityChanged(available);
		StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAvailabilityChanged(Z)V");
	}

	/**
	 * When disabled, a placeholder logger is returned, so callers never get null. The verbose
	 * wrapper skips logging in that state anyway.
	 */
	public static IronLog safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023() {
		Logger.d("ironSource|SafeDK: SField> Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
		if (!DexBridge.isSDKEnabled("com.supersonicads")) return (IronLog) DexBridge.generateEmptyObject("Lcom/ironsource/mediationsdk/logger/IronLog;");
		StartTimeStats.getInstance().startMeasure("com.supersonicads","Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
		// Only the static field read sits inside the measured window, so the time recorded for
		// this call covers that read and not the logging later done with the result.
		IronLog ironLog = IronLog.ADAPTER_CALLBACK;
		StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
		return ironLog;
	}
}
