package com.ironsource.adapters.applovin;

import com.ironsource.mediationsdk.sdk.BannerSmashListener;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

class BannerInitTask implements Runnable {
	final AppLovinAdapter this$0;
	final BannerSmashListener val$listener;
	final String val$sdkKey;
	final String val$userId;

	BannerInitTask(AppLovinAdapter adapter, String sdkKey, String userId, BannerSmashListener listener) {
		this.this$0 = adapter;
		this.val$sdkKey = sdkKey;
		this.val$userId = userId;
		this.val$listener = listener;
	}

	public void run() {
		// Initialisation through access$200 always runs first; onBannerInitSuccess fires only if
		// access$000 returns true afterwards, otherwise the listener hears nothing from this task.
		AppLovinAdapter.access$200(this.this$0, this.val$sdkKey, this.val$userId);
		if (!AppLovinAdapter.access$000()) {
			return;
		}
		safedk_BannerSmashListener_onBannerInitSuccess_a59665e6a8321e57bb0bbbb0faec5cff(this.val$listener);
	}

	/**
	 * Skipped entirely, listener included, while "com.supersonicads" is disabled.
	 */
	public static void safedk_BannerSmashListener_onBannerInitSuccess_a59665e6a8321e57bb0bbbb0faec5cff(BannerSmashListener listener) {
		Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerInitSuccess()V");
		if (!DexBridge.isSDKEnabled("com.supersonicads")) {
			return;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.supersonicads",
				"Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerInitSuccess()V");
		listener.onBannerInitSuccess();
		startTimeStats.stopMeasure("Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerInitSuccess()V");
	}
}
