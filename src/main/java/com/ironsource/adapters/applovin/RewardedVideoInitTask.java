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
		// access$300 runs for the zone only after access$200 and only if access$000 then returns
		// true.
		AppLovinAdapter.access$200(this.adapter, this.sdkKey, this.userId);
		if (!AppLovinAdapter.access$000()) {
			return;
		}
		AppLovinAdapter.access$300(this.adapter, this.zoneId);
	}
}
