package com.ironsource.adapters.applovin;

import android.text.TextUtils;

import com.applovin.adview.AppLovinAdView;

class BannerReloadTask implements Runnable {
	final AppLovinAdapter this$0;
	final AppLovinAdView val$adView;
	final AppLovinAdapter.ALBannerListener val$applovinListener;
	final String val$zoneId;

	BannerReloadTask(AppLovinAdapter adapter, String zoneId, AppLovinAdView adView, AppLovinAdapter.ALBannerListener applovinListener) {
		this.this$0 = adapter;
		this.val$zoneId = zoneId;
		this.val$adView = adView;
		this.val$applovinListener = applovinListener;
	}

	/**
	 * Reloads by the same rule as the first load: with no zone the stored view loads itself,
	 * otherwise the ad service loads the zone into the stored listener.
	 */
	public void run() {
		if (TextUtils.isEmpty(this.val$zoneId)) {
			this.val$adView.loadNextAd();
		} else {
			AppLovinAdapter.access$1100().getAdService().loadNextAdForZoneId(this.val$zoneId, this.val$applovinListener);
		}
	}
}
