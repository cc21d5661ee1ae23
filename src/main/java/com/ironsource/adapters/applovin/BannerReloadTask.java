/*
 * Repeats a banner load with the view and listener given at construction: an empty zone makes the
 * view fetch its own next ad, while a named zone asks the SDK ad service and routes the result to
 * the stored listener.
 */
package com.ironsource.adapters.applovin;

import android.text.TextUtils;

import com.applovin.adview.AppLovinAdView;

class BannerReloadTask implements Runnable {
	final AppLovinAdapter adapter;
	final AppLovinAdView adView;
	final AppLovinAdapter.ALBannerListener applovinListener;
	final String zoneId;

	BannerReloadTask(AppLovinAdapter adapter, String zoneId, AppLovinAdView adView, AppLovinAdapter.ALBannerListener applovinListener) {
		this.adapter = adapter;
		this.zoneId = zoneId;
		this.adView = adView;
		this.applovinListener = applovinListener;
	}

	public void run() {
		if (TextUtils.isEmpty(this.zoneId)) {
			this.adView.loadNextAd();
		} else {
			AppLovinAdapter.getAppLovinSdk().getAdService().loadNextAdForZoneId(this.zoneId, this.applovinListener);
		}
	}
}
