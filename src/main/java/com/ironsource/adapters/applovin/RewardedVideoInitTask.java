package com.ironsource.adapters.applovin;

class RewardedVideoInitTask implements Runnable {
	final AppLovinAdapter adapter;
	final String sdkKey;
	final String userId;
	final String zoneId;

	RewardedVideoInitTask(AppLovinAdapter adapter, String sdkKey, String userId, String zoneId) {
		this.adapter = adapter;
		this.sdkKey = sdkKey;
		this.userId = userId;
		this.zoneId = zoneId;
	}

	public void run() {
		// preloadRewardedVideo runs for the zone only after initSdk and only if isSdkInitialized then returns
		// true.
		AppLovinAdapter.initSdk(this.adapter, this.sdkKey, this.userId);
		if (!AppLovinAdapter.isSdkInitialized()) {
			return;
		}
		AppLovinAdapter.preloadRewardedVideo(this.adapter, this.zoneId);
	}
}
