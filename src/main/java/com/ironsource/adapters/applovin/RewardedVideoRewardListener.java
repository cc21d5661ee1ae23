/*
 * Receives AppLovin reward callbacks for rewarded video and reports them through ironSource
 * logging. Each callback resolves the ad's zone through AppLovinAdapter.getZoneId. Reward
 * verification, rejection, over-quota and validation failure only write verbose ADAPTER_CALLBACK
 * lines. A declined view is the one case passed on to the ironSource smash listener registered for
 * that zone. The static safedk_ helpers log each ironSource call, skip it when DexBridge reports
 * the com.supersonicads SDK disabled, and otherwise time it with StartTimeStats.
 */
package com.ironsource.adapters.applovin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.Map;

class RewardedVideoRewardListener implements AppLovinAdRewardListener {
	final AppLovinAdapter adapter;

	RewardedVideoRewardListener(AppLovinAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * The three reward outcomes log the same zone line and leave responseMap unread, so nothing in
	 * this class grants or refuses a reward.
	 */
	public void userOverQuota(AppLovinAd appLovinAd, Map<String, String> responseMap) {
		safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(),
				"appLovinAd.getZoneId() = " + AppLovinAdapter.getZoneId(this.adapter, appLovinAd));
	}

	public void userRewardRejected(AppLovinAd appLovinAd, Map<String, String> responseMap) {
		safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(),
				"appLovinAd.getZoneId() = " + AppLovinAdapter.getZoneId(this.adapter, appLovinAd));
	}

	public void userRewardVerified(AppLovinAd appLovinAd, Map<String, String> responseMap) {
		safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(),
				"appLovinAd.getZoneId() = " + AppLovinAdapter.getZoneId(this.adapter, appLovinAd));
	}

	/**
	 * Logs the zone first, then the numeric code followed by the text getErrorMessage returns for it.
	 */
	public void validationRequestFailed(AppLovinAd appLovinAd, int errorCode) {
		safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(),
				"appLovinAd.getZoneId() = " + AppLovinAdapter.getZoneId(this.adapter, appLovinAd));
		// For errorCode 7 the line reads "error = 7, " followed by the getErrorMessage text, or by
		// the word null if that call returns null.
		safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(),
				"error = " + errorCode + ", " + AppLovinAdapter.getErrorMessage(this.adapter, errorCode));
	}

	/**
	 * A declined view is reported as onRewardedVideoAdClosed to the listener stored in getRewardedVideoListeners
	 * under this zone string; if no listener is stored for it, nothing beyond the log happens.
	 */
	public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
		// The zone is resolved once, and the same string serves both the log line and the listener
		// lookup.
		String zoneId = AppLovinAdapter.getZoneId(this.adapter, appLovinAd);
		safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(),
				"zoneId = " + zoneId);
		if (AppLovinAdapter.getRewardedVideoListeners(this.adapter).containsKey(zoneId))
			safedk_RewardedVideoSmashListener_onRewardedVideoAdClosed_dd8d2aad1cc584dfecf0407b86e82d20(AppLovinAdapter.getRewardedVideoListeners(this.adapter).get(zoneId));
	}

	/**
	 * Drops the message silently when the SDK is disabled; otherwise it calls IronLog.verbose
	 * between the start and stop of the timing measure.
	 */
	public static void safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(IronLog log, String message) {
		Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
		if (!DexBridge.isSDKEnabled("com.supersonicads")) {
			return;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.supersonicads",
				"Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
		log.verbose(message);
		startTimeStats.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
	}

	/**
	 * Delivers onRewardedVideoAdClosed to the given listener under the same enable check and
	 * timing; nothing reaches the listener when the SDK is disabled.
	 */
	public static void safedk_RewardedVideoSmashListener_onRewardedVideoAdClosed_dd8d2aad1cc584dfecf0407b86e82d20(RewardedVideoSmashListener listener) {
		Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdClosed()V");
		if (!DexBridge.isSDKEnabled("com.supersonicads")) {
			return;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.supersonicads",
				"Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdClosed()V");
		listener.onRewardedVideoAdClosed();
		startTimeStats.stopMeasure("Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdClosed()V");
	}

	/**
	 * When the SDK is disabled, this returns the object DexBridge.generateEmptyObject builds for
	 * IronLog; the verbose wrapper makes the same check and returns before using it, as long as
	 * both checks give the same answer.
	 */
	public static IronLog safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023() {
		Logger.d("ironSource|SafeDK: SField> Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
		if (!DexBridge.isSDKEnabled("com.supersonicads")) {
			return (IronLog) DexBridge.generateEmptyObject("Lcom/ironsource/mediationsdk/logger/IronLog;");
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.supersonicads",
				"Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
		IronLog log = IronLog.ADAPTER_CALLBACK;
		startTimeStats.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
		return log;
	}
}
