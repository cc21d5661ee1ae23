/*
 * Shows a previously loaded AdMob rewarded ad for the ad unit named in the config when run. It
 * looks up the RewardedAd in the adapter's ad map. If that ad exists and reports loaded, the task
 * marks the unit unavailable, drops the ad from the map, shows it on the current activity, and
 * reports availability false. Otherwise it reports a not-ready show failure and availability
 * false. Every call into ironSource classes goes through a static wrapper that logs the call,
 * skips it when DexBridge reports the "com.supersonicads" SDK disabled, and otherwise times it
 * with StartTimeStats.
 */
package com.ironsource.adapters.admob;

import android.app.Activity;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener;
import com.ironsource.mediationsdk.utils.ContextProvider;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import org.json.JSONObject;

class RewardedVideoShowTask implements Runnable {
	/**
	 * Supplies the shared per-ad-unit maps of ads and availability, the show callback and the
	 * provider name.
	 */
	final AdMobAdapter adapter;

	/**
	 * Receives the show-failure and availability outcomes of this task.
	 */
	final RewardedVideoSmashListener listener;

	/**
	 * Only its "adUnitId" entry is read, once for the lookup and again for the show callback.
	 */
	final JSONObject config;

	RewardedVideoShowTask(AdMobAdapter adapter, JSONObject config,
			RewardedVideoSmashListener listener) {
		this.adapter = adapter;
		this.config = config;
		this.listener = listener;
	}

	@Override
	public void run() {
		final String adUnitId = config.optString("adUnitId");
		RewardedAd rewardedVideo = this.adapter.getRewardedAds().get(adUnitId);
		// The log message is built even when the SDK is disabled, but the verbose wrapper then
		// discards it.
		safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_API_97afb67ec342c35dd2c0d5953ff59a2c(), "adUnitId = " + adUnitId);
		// A missing ad and an ad that is not yet loaded both take the failure branch, so a show is
		// only attempted on a ready ad.
		if (rewardedVideo != null && rewardedVideo.isLoaded()) {
			// Availability is cleared and the ad removed before show is called, so a second run
			// for the same unit finds no ad and reports not ready instead of showing the same ad
			// again.
			this.adapter.getRewardedVideoAvailability().put(adUnitId, false);
			this.adapter.getRewardedAds().remove(adUnitId);
			// When the SDK is disabled the getInstance wrapper returns null, but the
			// getCurrentActiveActivity wrapper makes the same check first and returns an empty
			// Activity without touching that null.
			rewardedVideo.show(safedk_ContextProvider_getCurrentActiveActivity_9066310bd943d8130d79f4a7ab5c9034(safedk_ContextProvider_getInstance_85684c4cb47bd83538b6ed2eea5eee00()), this.adapter.getAdCallback(config.optString("adUnitId")));
			// Availability is reported false after a successful show as well, because the shown ad
			// has already been removed from the map.
			safedk_RewardedVideoSmashListener_onRewardedVideoAvailabilityChanged_bea4beff685ae94280d09cb279af56ff(listener, false);
		} else {
			// If the SDK is disabled the error wrapper returns null, but the failure wrapper then
			// returns early, so the listener never receives that null.
			safedk_RewardedVideoSmashListener_onRewardedVideoAdShowFailed_c0a609d3790410cfb10b8799fa42999f(listener, safedk_IronSourceError_init_9ffde3a8c9e7435910e2cdd95c3e888b(AdMobAdapter.RV_NOT_READY_ERROR_CODE, this.adapter.getProviderName() + "showRewardedVideo rv not ready " + adUnitId));
			safedk_RewardedVideoSmashListener_onRewardedVideoAvailabilityChanged_bea4beff685ae94280d09cb279af56ff(listener, false);
		}
	}

	/**
	 * Returns the provider's current activity, or an empty Activity from DexBridge when the SDK is
	 * disabled, so the caller always has a non-null argument for show.
	 */
	public static Activity safedk_ContextProvider_getCurrentActiveActivity_9066310bd943d8130d79f4a7ab5c9034(ContextProvider contextProvider) {
		Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/utils/ContextProvider;->getCurrentActiveActivity()Landroid/app/Activity;");
		if (!DexBridge.isSDKEnabled("com.supersonicads")) return (Activity) DexBridge.generateEmptyObject("Landroid/app/Activity;");
		StartTimeStats.getInstance().startMeasure("com.supersonicads","Lcom/ironsource/mediationsdk/utils/ContextProvider;->getCurrentActiveActivity()Landroid/app/Activity;");
		Activity activity = contextProvider.getCurrentActiveActivity();
		StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/utils/ContextProvider;->getCurrentActiveActivity()Landroid/app/Activity;");
		return activity;
	}

	/**
	 * Returns null instead of an instance when the SDK is disabled, and skips the timing in that
	 * case.
	 */
	public static ContextProvider safedk_ContextProvider_getInstance_85684c4cb47bd83538b6ed2eea5eee00() {
		Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/utils/ContextProvider;->getInstance()Lcom/ironsource/mediationsdk/utils/ContextProvider;");
		if (!DexBridge.isSDKEnabled("com.supersonicads")) return null;
		StartTimeStats.getInstance().startMeasure("com.supersonicads","Lcom/ironsource/mediationsdk/utils/ContextProvider;->getInstance()Lcom/ironsource/mediationsdk/utils/ContextProvider;");
		ContextProvider contextProvider = ContextProvider.getInstance();
		StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/utils/ContextProvider;->getInstance()Lcom/ironsource/mediationsdk/utils/ContextProvider;");
		return contextProvider;
	}

	/**
	 * Does nothing when the SDK is disabled; otherwise forwards the message to the given logger
	 * between start and stop measurements.
	 */
	public static void safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(IronLog ironLog, String message) {
		Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
		if (!DexBridge.isSDKEnabled("com.supersonicads")) return ;
		StartTimeStats.getInstance().startMeasure("com.supersonicads","Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
		ironLog.verbose(message);
		StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
	}

	/**
	 * Builds the error with the given code and message, or returns null when the SDK is disabled.
	 */
	public static IronSourceError safedk_IronSourceError_init_9ffde3a8c9e7435910e2cdd95c3e888b(int errorCode, String message) {
		Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/logger/IronSourceError;-><init>(ILjava/lang/String;)V");
		if (!DexBridge.isSDKEnabled("com.supersonicads")) return null;
		StartTimeStats.getInstance().startMeasure("com.supersonicads","Lcom/ironsource/mediationsdk/logger/IronSourceError;-><init>(ILjava/lang/String;)V");
		IronSourceError ironSourceError = new IronSourceError(errorCode, message);
		StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/logger/IronSourceError;-><init>(ILjava/lang/String;)V");
		return ironSourceError;
	}

	/**
	 * The start and stop measurements wrap only the listener call, so the measured time includes
	 * whatever work the listener does.
	 */
	public static void safedk_RewardedVideoSmashListener_onRewardedVideoAdShowFailed_c0a609d3790410cfb10b8799fa42999f(RewardedVideoSmashListener rewardedVideoSmashListener, IronSourceError ironSourceError) {
		Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdShowFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
		if (!DexBridge.isSDKEnabled("com.supersonicads")) return ;
		StartTimeStats.getInstance().startMeasure("com.supersonicads","Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdShowFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
		rewardedVideoSmashListener.onRewardedVideoAdShowFailed(ironSourceError);
		StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdShowFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
	}

	/**
	 * Forwards the availability flag unchanged; both branches of run pass false.
	 */
	public static void safedk_RewardedVideoSmashListener_onRewardedVideoAvailabilityChanged_bea4beff685ae94280d09cb279af56ff(RewardedVideoSmashListener rewardedVideoSmashListener, boolean available) {
		Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAvailabilityChanged(Z)V");
		if (!DexBridge.isSDKEnabled("com.supersonicads")) return ;
		StartTimeStats.getInstance().startMeasure("com.supersonicads","Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAvailabilityChanged(Z)V");
		rewardedVideoSmashListener.onRewardedVideoAvailabilityChanged(available);
		StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAvailabilityChanged(Z)V");
	}

	/**
	 * Reads the static ADAPTER_API logger, falling back to an empty IronLog from DexBridge when
	 * the SDK is disabled so the caller still has an object.
	 */
	public static IronLog safedk_getSField_IronLog_ADAPTER_API_97afb67ec342c35dd2c0d5953ff59a2c() {
		Logger.d("ironSource|SafeDK: SField> Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_API:Lcom/ironsource/mediationsdk/logger/IronLog;");
		if (!DexBridge.isSDKEnabled("com.supersonicads")) return (IronLog) DexBridge.generateEmptyObject("Lcom/ironsource/mediationsdk/logger/IronLog;");
		StartTimeStats.getInstance().startMeasure("com.supersonicads","Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_API:Lcom/ironsource/mediationsdk/logger/IronLog;");
		IronLog ironLog = IronLog.ADAPTER_API;
		StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_API:Lcom/ironsource/mediationsdk/logger/IronLog;");
		return ironLog;
	}
}
