/*
 * Logs the zone id of an interstitial ad when its video starts and when it ends. Both events call
 * only the SafeDK-gated verbose wrapper, with the IronLog field from the field wrapper. No smash
 * listener is called and no adapter map is touched, so playback has no effect on availability or
 * on the callbacks the mediation layer receives.
 */
package com.ironsource.adapters.applovin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.ironsource.mediationsdk.logger.IronLog;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

class InterstitialPlaybackListener implements AppLovinAdVideoPlaybackListener {
	/**
	 * Used only to resolve each ad's zone id for the log text.
	 */
	final AppLovinAdapter adapter;

	InterstitialPlaybackListener(AppLovinAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void videoPlaybackBegan(AppLovinAd appLovinAd) {
		// The text logged after "zoneId = " is whatever getZoneId returns for this ad.
		safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(),
				"zoneId = " + AppLovinAdapter.getZoneId(this.adapter, appLovinAd));
	}

	/**
	 * percentViewed and fullyWatched are not read, so the end log has the same text as the start
	 * log and does not show how much of the video was watched.
	 */
	@Override
	public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
		safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(),
				"zoneId = " + AppLovinAdapter.getZoneId(this.adapter, appLovinAd));
	}

	/**
	 * Calls IronLog.verbose only while DexBridge reports "com.supersonicads" enabled, timing the
	 * call with StartTimeStats; when disabled the message is dropped without any error.
	 */
	public static void safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(IronLog log, String message) {
		// This trace is written before the enabled check, so it appears even when the verbose
		// message is dropped.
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
	 * When "com.supersonicads" is disabled this returns an object from
	 * DexBridge.generateEmptyObject instead of IronLog.ADAPTER_CALLBACK, and nothing is measured.
	 */
	public static IronLog safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023() {
		Logger.d("ironSource|SafeDK: SField> Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
		if (!DexBridge.isSDKEnabled("com.supersonicads")) {
			return (IronLog) DexBridge.generateEmptyObject("Lcom/ironsource/mediationsdk/logger/IronLog;");
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.supersonicads",
				"Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
		// Only the read of this field falls between startMeasure and stopMeasure.
		IronLog log = IronLog.ADAPTER_CALLBACK;
		startTimeStats.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
		return log;
	}
}
