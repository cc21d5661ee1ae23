/*
 * Builds an AppLovin banner view for one ironSource banner request and starts its load, as a
 * Runnable the adapter can post. run creates a listener for the zone and picks the sizes and
 * layout parameters. It then wires that listener to the view, records the view, layout and
 * listener in the adapter's three banner maps, and starts the load. Any exception on that path
 * becomes a load-failed error sent to the smash listener. The static safedk_ helpers wrap each
 * ironSource call: they log it, return early when DexBridge reports the com.supersonicads SDK
 * disabled, and otherwise time the forwarded call with StartTimeStats.
 */
package com.ironsource.adapters.applovin;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerSmashListener;
import com.ironsource.mediationsdk.utils.ErrorBuilder;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

class BannerLoadTask implements Runnable {
	final AppLovinAdapter adapter;
	final IronSourceBannerLayout banner;
	final AppLovinAdSize bannerSize;
	final BannerSmashListener listener;
	/**
	 * The zone string picks the size path and the load path in run, and it keys the adapter's
	 * banner maps; TextUtils.isEmpty treats null and empty alike, so both count as no zone.
	 */
	final String zoneId;

	BannerLoadTask(AppLovinAdapter adapter, String zoneId, IronSourceBannerLayout banner, AppLovinAdSize bannerSize, BannerSmashListener listener) {
		this.adapter = adapter;
		this.zoneId = zoneId;
		this.banner = banner;
		this.bannerSize = bannerSize;
		this.listener = listener;
	}

	public void run() {
		try {
			// One listener instance, bound to this adapter through inner-class creation, acts
			// below as the load, click, display and view-event listener and is stored for later
			// lookup under the zone.
			AppLovinAdapter.ALBannerListener aLBannerListener = this.adapter.new ALBannerListener(this.zoneId);
			FrameLayout.LayoutParams layoutParams;
			AppLovinAdView appLovinAdView;
			// Without a zone, the banner layout's own ISBannerSize and the requested AppLovin size
			// drive both the layout parameters and the view; with a zone, both are fixed to the
			// standard BANNER size and bannerSize is not used.
			if (TextUtils.isEmpty(this.zoneId)) {
				layoutParams = AppLovinAdapter.createBannerLayoutParams(this.adapter,
						safedk_IronSourceBannerLayout_getSize_831a5593eb22669d53dd3d723c2ce714(this.banner),
						this.bannerSize,
						safedk_IronSourceBannerLayout_getActivity_07a8ee0915e5e958b19ef92244e24579(this.banner));
				appLovinAdView = new AppLovinAdView(AppLovinAdapter.getAppLovinSdk(), this.bannerSize,
						safedk_IronSourceBannerLayout_getActivity_07a8ee0915e5e958b19ef92244e24579(this.banner));
			} else {
				layoutParams = AppLovinAdapter.createBannerLayoutParams(this.adapter,
						safedk_getSField_ISBannerSize_BANNER_fda04eeb98c992b38a14ae91d6cd8d29(), AppLovinAdSize.BANNER,
						safedk_IronSourceBannerLayout_getActivity_07a8ee0915e5e958b19ef92244e24579(this.banner));
				appLovinAdView = new AppLovinAdView(AppLovinAdapter.getAppLovinSdk(), AppLovinAdSize.BANNER,
						safedk_IronSourceBannerLayout_getActivity_07a8ee0915e5e958b19ef92244e24579(this.banner));
			}
			appLovinAdView.setAdLoadListener(aLBannerListener);
			appLovinAdView.setAdClickListener(aLBannerListener);
			appLovinAdView.setAdDisplayListener(aLBannerListener);
			appLovinAdView.setAdViewEventListener(aLBannerListener);
			// All three entries share the key zoneId, so later lookups must use the same
			// value; storing them before the load starts lets early callbacks find them.
			AppLovinAdapter.getBannerAdViews(this.adapter).put(this.zoneId, appLovinAdView);
			AppLovinAdapter.getBannerLayoutParams(this.adapter).put(this.zoneId, layoutParams);
			AppLovinAdapter.getALBannerListeners(this.adapter).put(this.zoneId, aLBannerListener);
			// With a zone, the ad service fetches the ad and delivers it to the listener rather
			// than to the view; without one, the view loads its own next ad and reports through
			// the listeners set above.
			if (!TextUtils.isEmpty(this.zoneId)) {
				AppLovinAdapter.getAppLovinSdk().getAdService().loadNextAdForZoneId(this.zoneId, aLBannerListener);
			} else {
				appLovinAdView.loadNextAd();
			}
		} catch (Exception exception) {
			// Example: a provider name P and an exception whose getMessage returns null give the
			// text "P loadBanner exception null", because StringBuilder appends a null string as
			// that word.
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(this.adapter.getProviderName());
			stringBuilder.append(" loadBanner exception ");
			stringBuilder.append(exception.getMessage());
			// When the SDK check fails, this error is null; the failure wrapper makes the same
			// check and returns, so in that case the smash listener hears nothing about the
			// failure.
			IronSourceError ironSourceError = safedk_ErrorBuilder_buildLoadFailedError_c889e48684ca78b84b9e7ef8d938eaad(stringBuilder.toString());
			safedk_BannerSmashListener_onBannerAdLoadFailed_d1990dce1974d9056cb7589ce4a8733e(this.listener, ironSourceError);
		}
	}

	/**
	 * Forwards a load failure to the smash listener, or skips it entirely when the SDK is
	 * disabled; the timing stop runs only after the listener returns.
	 */
	public static void safedk_BannerSmashListener_onBannerAdLoadFailed_d1990dce1974d9056cb7589ce4a8733e(BannerSmashListener listener,
			IronSourceError error) {
		Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdLoadFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
		if (!DexBridge.isSDKEnabled("com.supersonicads")) {
			return;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.supersonicads",
				"Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdLoadFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
		listener.onBannerAdLoadFailed(error);
		startTimeStats.stopMeasure("Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdLoadFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
	}

	public static IronSourceError safedk_ErrorBuilder_buildLoadFailedError_c889e48684ca78b84b9e7ef8d938eaad(String message) {
		Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/utils/ErrorBuilder;->buildLoadFailedError(Ljava/lang/String;)Lcom/ironsource/mediationsdk/logger/IronSourceError;");
		if (!DexBridge.isSDKEnabled("com.supersonicads")) {
			return null;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.supersonicads",
				"Lcom/ironsource/mediationsdk/utils/ErrorBuilder;->buildLoadFailedError(Ljava/lang/String;)Lcom/ironsource/mediationsdk/logger/IronSourceError;");
		IronSourceError error = ErrorBuilder.buildLoadFailedError(message);
		startTimeStats.stopMeasure("Lcom/ironsource/mediationsdk/utils/ErrorBuilder;->buildLoadFailedError(Ljava/lang/String;)Lcom/ironsource/mediationsdk/logger/IronSourceError;");
		return error;
	}

	/**
	 * The size and field helpers return null when the SDK is disabled, but this one returns the
	 * object DexBridge.generateEmptyObject builds for the Activity type, and the view constructors
	 * in run receive that object.
	 */
	public static Activity safedk_IronSourceBannerLayout_getActivity_07a8ee0915e5e958b19ef92244e24579(IronSourceBannerLayout banner) {
		Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/IronSourceBannerLayout;->getActivity()Landroid/app/Activity;");
		if (!DexBridge.isSDKEnabled("com.supersonicads")) {
			return (Activity) DexBridge.generateEmptyObject("Landroid/app/Activity;");
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.supersonicads",
				"Lcom/ironsource/mediationsdk/IronSourceBannerLayout;->getActivity()Landroid/app/Activity;");
		Activity activity = banner.getActivity();
		startTimeStats.stopMeasure("Lcom/ironsource/mediationsdk/IronSourceBannerLayout;->getActivity()Landroid/app/Activity;");
		return activity;
	}

	/**
	 * Returns the banner layout's ISBannerSize, or null when the SDK is disabled, in which case
	 * createBannerLayoutParams receives null on the empty-zone path.
	 */
	public static ISBannerSize safedk_IronSourceBannerLayout_getSize_831a5593eb22669d53dd3d723c2ce714(IronSourceBannerLayout banner) {
		Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/IronSourceBannerLayout;->getSize()Lcom/ironsource/mediationsdk/ISBannerSize;");
		if (!DexBridge.isSDKEnabled("com.supersonicads")) {
			return null;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.supersonicads",
				"Lcom/ironsource/mediationsdk/IronSourceBannerLayout;->getSize()Lcom/ironsource/mediationsdk/ISBannerSize;");
		ISBannerSize size = banner.getSize();
		startTimeStats.stopMeasure("Lcom/ironsource/mediationsdk/IronSourceBannerLayout;->getSize()Lcom/ironsource/mediationsdk/ISBannerSize;");
		return size;
	}

	/**
	 * Reads the static ISBannerSize.BANNER with the same logging, enable check and timing; the
	 * zone path in run passes on its result, which is null when the SDK is disabled.
	 */
	public static ISBannerSize safedk_getSField_ISBannerSize_BANNER_fda04eeb98c992b38a14ae91d6cd8d29() {
		Logger.d("ironSource|SafeDK: SField> Lcom/ironsource/mediationsdk/ISBannerSize;->BANNER:Lcom/ironsource/mediationsdk/ISBannerSize;");
		if (!DexBridge.isSDKEnabled("com.supersonicads")) {
			return null;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.supersonicads",
				"Lcom/ironsource/mediationsdk/ISBannerSize;->BANNER:Lcom/ironsource/mediationsdk/ISBannerSize;");
		ISBannerSize size = ISBannerSize.BANNER;
		startTimeStats.stopMeasure("Lcom/ironsource/mediationsdk/ISBannerSize;->BANNER:Lcom/ironsource/mediationsdk/ISBannerSize;");
		return size;
	}
}
