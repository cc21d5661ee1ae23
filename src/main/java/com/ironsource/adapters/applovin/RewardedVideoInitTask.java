package com.ironsource.adapters.applovin;

class RewardedVideoInitTask implements Runnable {
	final AppLovinAdapter this$0;
	final String val$sdkKey;
	final String val$userId;
	final String val$zoneId;

	RewardedVideoInitTask(AppLovinAdapter adapter, String sdkKey, String userId, String zoneId) {
		this.this$0 = adapter;
		this.val$sdkKey = sdkKey;
		this.val$userId = userId;
		this.val$zoneId = zoneId;
	}

	public void run() {
		// access$300 runs for the zone only after access$200 and only if access$000 then returns
		// true.
		AppLovinAdapter.access$200(this.this$0, this.val$sdkKey, this.val$userId);
		if (!AppLovinAdapter.access$000()) {
			return;
		}
		AppLovinAdapter.access$300(this.this$0, this.val$zoneId);
	}
}
