/*
 * Runs on the main thread after initBanners posts it. It makes sure the shared AppLovin SDK exists
 * and reports banner init success at once only when the SDK is already initialized. Otherwise
 * initSdk has queued the adapter, and its onNetworkInitCallbackSuccess reports success to every
 * stored banner listener later.
 */
package com.ironsource.adapters.applovin;

import com.ironsource.mediationsdk.sdk.BannerSmashListener;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

class BannerInitTask implements Runnable {
	final AppLovinAdapter adapter;
	final BannerSmashListener listener;
	final String sdkKey;
	final String userId;

	BannerInitTask(AppLovinAdapter adapter, String sdkKey, String userId, BannerSmashListener listener) {
		this.adapter = adapter;
		this.sdkKey = sdkKey;
		this.userId = userId;
		this.listener = listener;
	}

	/**
	 * Because the task runs from the main thread's queue, the listener has already been stored in
	 * the adapter's banner map by the time initSdk queues the adapter.
	 */
	public void run() {
		// Initialisation through initSdk always runs first; onBannerInitSuccess fires only if
		// isSdkInitialized returns true afterwards, otherwise the listener hears nothing from this task.
		AppLovinAdapter.initSdk(this.adapter, this.sdkKey, this.userId);
		if (!AppLovinAdapter.isSdkInitialized()) {
			return;
		}
		safedk_BannerSmashListener_onBannerInitSuccess_a59665e6a8321e57bb0bbbb0faec5cff(this.listener);
	}

	/**
	 * Skipped entirely, listener included, while "com.supersonicads" is disabled.
	 */
	public static void safedk_BannerSmashListener_onBannerInitSuccess_a59665e6a8321e57bb0bbbb0faec5cff(BannerSmashListener listener) {
		Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerInitSuccess()V");
		if (!DexBridge.isSDKEnabled("com.supersonicads")) {
			return;
		}
		// The listener call is timed under the "com.supersonicads" key between startMeasure and
		// stopMeasure.
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.supersonicads",
				"Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerInitSuccess()V");
		listener.onBannerInitSuccess();
		startTimeStats.stopMeasure("Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerInitSuccess()V");
	}
}
