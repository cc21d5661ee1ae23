/*
 * Relays AdMob banner events for one ad unit to the mediation layer. Each AdListener callback logs
 * the unit id, then looks up the BannerSmashListener that the adapter has registered under that
 * id. It forwards the matching banner event and turns load failures into IronSourceError values.
 * The listener map is shared state owned by the adapter; if it holds no entry for the id, the
 * event is only logged. Every outward call goes through a static wrapper that writes a debug line
 * and, only when the "com.supersonicads" SDK is enabled, makes the real call between start and
 * stop timing marks.
 */
package com.ironsource.adapters.admob;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerSmashListener;
import com.ironsource.mediationsdk.utils.ErrorBuilder;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Each instance is bound to one ad unit id and one AdView, so the callbacks need no arguments to
 * know which unit and view they concern.
 */
class BannerAdListener extends AdListener {

    /**
     * Provides the shared per-unit listener map and the error text for codes; this class only
     * reads from it and never adds or removes entries.
     */
    final AdMobAdapter adapter;
    /**
     * Key into the adapter's banner listener map, and the value echoed in the first verbose log
     * line of every callback.
     */
    final String adUnitId;
    /**
     * Handed to the mediation listener as the loaded view in onAdLoaded; no other callback uses
     * it.
     */
    final AdView adView;

    BannerAdListener(AdMobAdapter adapter, String adUnitId, AdView adView) {
        this.adapter = adapter;
        this.adUnitId = adUnitId;
        this.adView = adView;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        
    	safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(), "adUnitId = " + adUnitId);

        // Checking containsKey before get means that an unregistered unit produces a log line and
        // nothing else, rather than a call on a null listener.
        if (adapter.getBannerListeners().containsKey(adUnitId)) {
            BannerSmashListener bannerListener = adapter.getBannerListeners().get(adUnitId);
            // A closed AdMob ad is reported to mediation as a dismissed banner screen.
            safedk_BannerSmashListener_onBannerAdScreenDismissed_07f17ec14c1873cc81e3ed35e0ac0f8b(bannerListener);
        }
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        
    	safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(), "adUnitId = " + adUnitId);

        if (adapter.getBannerListeners().containsKey(adUnitId)) {
            BannerSmashListener bannerListener = adapter.getBannerListeners().get(adUnitId);
            // Leaving the application is reported as two events, first a click and then the leave,
            // so the listener sees both, in that order.
            safedk_BannerSmashListener_onBannerAdClicked_856e34a612a780f46585c6ce653b92fc(bannerListener);
            safedk_BannerSmashListener_onBannerAdLeftApplication_e26d276101c7c2f054c22ef27a9b366a(bannerListener);
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        
    	safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(), "adUnitId = " + adUnitId);

        if (adapter.getBannerListeners().containsKey(adUnitId)) {
            // Wrap-content in both directions with centered gravity keeps the banner at its own
            // size, centered in whatever FrameLayout receives it.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            BannerSmashListener bannerListener = adapter.getBannerListeners().get(adUnitId);
            // The AdView itself, not a copy or a container, is what the listener receives together
            // with these layout params.
            safedk_BannerSmashListener_onBannerAdLoaded_6f1b35ea418263df420e7d800ca9ec57(bannerListener, adView, layoutParams);
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        
    	safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(), "adUnitId = " + adUnitId);
	    // The code is logged on its own line, separately from the unit id, before any lookup, so
	    // it is recorded even when no listener is registered.
	    safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(), "errorCode = " + errorCode);

        if (adapter.getBannerListeners().containsKey(adUnitId)) {
            // The text is the adapter's message for the code followed by the code in parentheses;
            // for example, message T with code 2 gives "T( 2 )".
            String error = adapter.getErrorMessage(errorCode) + "( " + errorCode + " )";
            IronSourceError ironSourceError;

            // Only the no-fill code gets its own fixed error code; every other code goes through
            // ErrorBuilder's generic load-failed error with the same text.
            if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                // 606: banner no-fill error code
                ironSourceError = safedk_IronSourceError_init_9ffde3a8c9e7435910e2cdd95c3e888b(606, error);
            } else {
                ironSourceError = safedk_ErrorBuilder_buildLoadFailedError_c889e48684ca78b84b9e7ef8d938eaad(error);
            }

            BannerSmashListener bannerListener = adapter.getBannerListeners().get(adUnitId);
            safedk_BannerSmashListener_onBannerAdLoadFailed_d1990dce1974d9056cb7589ce4a8733e(bannerListener, ironSourceError);
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        
    	safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(), "adUnitId = " + adUnitId);

        if (adapter.getBannerListeners().containsKey(adUnitId)) {
            BannerSmashListener bannerListener = adapter.getBannerListeners().get(adUnitId);
            // An opened AdMob ad is reported to mediation as a presented banner screen.
            safedk_BannerSmashListener_onBannerAdScreenPresented_c4211e001d767c4d1dca91faac6f6a1d(bannerListener);
        }
    }

	/**
	 * Forwards a click to the listener. The debug line is written whether or not the SDK is
	 * enabled, but the call itself and its timing happen only when the check passes.
	 */
	public static void safedk_BannerSmashListener_onBannerAdClicked_856e34a612a780f46585c6ce653b92fc(BannerSmashListener bannerSmashListener) {
		Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdClicked()V");
		if (DexBridge.isSDKEnabled("com.supersonicads")) {
			StartTimeStats.getInstance().startMeasure("com.supersonicads",
					"Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdClicked()V");
			bannerSmashListener.onBannerAdClicked();
			StartTimeStats.getInstance().
					stopMeasure("Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdClicked()V");
		}
	}

	/**
	 * Builds the generic load-failed error. It returns null when the SDK check fails; in that case
	 * the load-failed forwarding wrapper, which is guarded by the same check, does not call the
	 * listener either.
	 */
	public static IronSourceError safedk_ErrorBuilder_buildLoadFailedError_c889e48684ca78b84b9e7ef8d938eaad(String string) {
		Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/utils/ErrorBuilder;->buildLoadFailedError(Ljava/lang/String;)Lcom/ironsource/mediationsdk/logger/IronSourceError;");
		if (DexBridge.isSDKEnabled("com.supersonicads")) {
			StartTimeStats.getInstance().startMeasure("com.supersonicads",
					"Lcom/ironsource/mediationsdk/utils/ErrorBuilder;->buildLoadFailedError(Ljava/lang/String;)Lcom/ironsource/mediationsdk/logger/IronSourceError;");
			IronSourceError result = ErrorBuilder.buildLoadFailedError(string);
			StartTimeStats.getInstance().
					stopMeasure("Lcom/ironsource/mediationsdk/utils/ErrorBuilder;->buildLoadFailedError(Ljava/lang/String;)Lcom/ironsource/mediationsdk/logger/IronSourceError;");
			return result;
		}
		return null;
	}

	/**
	 * Writes the verbose message through the given IronLog only when the SDK is enabled; otherwise
	 * only the debug line is written.
	 */
	public static void safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(IronLog ironLog, String string) {
		Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
		if (DexBridge.isSDKEnabled("com.supersonicads")) {
			StartTimeStats.getInstance().startMeasure("com.supersonicads",
					"Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
			ironLog.verbose(string);
			StartTimeStats.getInstance().
					stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
		}
	}

	/**
	 * Creates an error with an explicit code and text, and returns null when the SDK check fails,
	 * just as the ErrorBuilder wrapper does.
	 */
	public static IronSourceError safedk_IronSourceError_init_9ffde3a8c9e7435910e2cdd95c3e888b(int i, String string) {
		Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/logger/IronSourceError;-><init>(ILjava/lang/String;)V");
		if (DexBridge.isSDKEnabled("com.supersonicads")) {
			StartTimeStats.getInstance().startMeasure("com.supersonicads",
					"Lcom/ironsource/mediationsdk/logger/IronSourceError;-><init>(ILjava/lang/String;)V");
			IronSourceError result = new IronSourceError(i, string);
			StartTimeStats.getInstance().
					stopMeasure("Lcom/ironsource/mediationsdk/logger/IronSourceError;-><init>(ILjava/lang/String;)V");
			return result;
		}
		return null;
	}

	/**
	 * Reads the ADAPTER_CALLBACK logger. Unlike the other value-returning wrappers, it returns an
	 * object built by DexBridge.generateEmptyObject instead of null when the check fails, so the
	 * verbose wrapper always receives a non-null argument.
	 */
	public static IronLog safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023() {
		Logger.d("ironSource|SafeDK: SField> Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
		if (DexBridge.isSDKEnabled("com.supersonicads")) {
			StartTimeStats.getInstance().startMeasure("com.supersonicads",
					"Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
			IronLog result = IronLog.ADAPTER_CALLBACK;
			StartTimeStats.getInstance().
					stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
			return result;
		}
		return (IronLog) DexBridge.generateEmptyObject("Lcom/ironsource/mediationsdk/logger/IronLog;");
	}

	/**
	 * Forwards the leave-application event. onAdLeftApplication calls it right after the click
	 * wrapper.
	 */
	public static void safedk_BannerSmashListener_onBannerAdLeftApplication_e26d276101c7c2f054c22ef27a9b366a(BannerSmashListener bannerSmashListener) {
		Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdLeftApplication()V");
		if (DexBridge.isSDKEnabled("com.supersonicads")) {
			StartTimeStats.getInstance().startMeasure("com.supersonicads",
					"Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdLeftApplication()V");
			bannerSmashListener.onBannerAdLeftApplication();
			StartTimeStats.getInstance().
					stopMeasure("Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdLeftApplication()V");
		}
	}

	/**
	 * Passes the already-built error on to the listener; the listener is called only when the SDK
	 * check passes.
	 */
	public static void safedk_BannerSmashListener_onBannerAdLoadFailed_d1990dce1974d9056cb7589ce4a8733e(BannerSmashListener bannerSmashListener, IronSourceError ironSourceError) {
		Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdLoadFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
		if (DexBridge.isSDKEnabled("com.supersonicads")) {
			StartTimeStats.getInstance().startMeasure("com.supersonicads",
					"Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdLoadFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
			bannerSmashListener.onBannerAdLoadFailed(ironSourceError);
			StartTimeStats.getInstance().
					stopMeasure("Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdLoadFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
		}
	}

	/**
	 * Hands the view and layout params to the listener unchanged, timing the call when the SDK is
	 * enabled.
	 */
	public static void safedk_BannerSmashListener_onBannerAdLoaded_6f1b35ea418263df420e7d800ca9ec57(BannerSmashListener bannerSmashListener, View view, FrameLayout.LayoutParams layoutParams) {
		Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdLoaded(Landroid/view/View;Landroid/widget/FrameLayout$LayoutParams;)V");
		if (DexBridge.isSDKEnabled("com.supersonicads")) {
			StartTimeStats.getInstance().startMeasure("com.supersonicads",
					"Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdLoaded(Landroid/view/View;Landroid/widget/FrameLayout$LayoutParams;)V");
			bannerSmashListener.onBannerAdLoaded(view, layoutParams);
			StartTimeStats.getInstance().
					stopMeasure("Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdLoaded(Landroid/view/View;Landroid/widget/FrameLayout$LayoutParams;)V");
		}
	}

	/**
	 * Forwards the dismissed event that onAdClosed produces.
	 */
	public static void safedk_BannerSmashListener_onBannerAdScreenDismissed_07f17ec14c1873cc81e3ed35e0ac0f8b(BannerSmashListener bannerSmashListener) {
		Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdScreenDismissed()V");
		if (DexBridge.isSDKEnabled("com.supersonicads")) {
			StartTimeStats.getInstance().startMeasure("com.supersonicads",
					"Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdScreenDismissed()V");
			bannerSmashListener.onBannerAdScreenDismissed();
			StartTimeStats.getInstance().
					stopMeasure("Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdScreenDismissed()V");
		}
	}

	/**
	 * Forwards the presented event that onAdOpened produces.
	 */
	public static void safedk_BannerSmashListener_onBannerAdScreenPresented_c4211e001d767c4d1dca91faac6f6a1d(BannerSmashListener bannerSmashListener) {
		Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdScreenPresented()V");
		if (DexBridge.isSDKEnabled("com.supersonicads")) {
			StartTimeStats.getInstance().startMeasure("com.supersonicads",
					"Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdScreenPresented()V");
			bannerSmashListener.onBannerAdScreenPresented();
			StartTimeStats.getInstance().
					stopMeasure("Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdScreenPresented()V");
		}
	}
}
