/*
 * Receives AppLovin load callbacks for one interstitial zone request and mirrors the result into
 * the adapter's shared per-zone state before notifying the ironSource listener captured at
 * construction. On success the ad is stored under the requested zone, the zone is flagged
 * available, and then onInterstitialAdReady fires. On failure the flag is cleared and a
 * load-failed error built from the AppLovin code is delivered. Every call into the ironSource SDK
 * goes through a static wrapper that logs the call, skips it when DexBridge reports the
 * com.supersonicads SDK disabled, and otherwise times it with StartTimeStats.
 */
package com.ironsource.adapters.applovin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener;
import com.ironsource.mediationsdk.utils.ErrorBuilder;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * This AppLovinAdLoadListener implementation stores a loaded interstitial for its zone
 * and reports the loading status to the interstitial listener.
 */
class InterstitialDefaultZoneLoadListener implements AppLovinAdLoadListener {
    /**
     * Owner of the interstitial ad and availability maps that both callbacks write into, reached
     * through static accessors on AppLovinAdapter.
     */
    final AppLovinAdapter adapter;
    /**
     * Fixed at construction, so callbacks always notify the listener of this request rather than
     * one looked up by zone.
     */
    final InterstitialSmashListener listener;
    /**
     * Key under which both callbacks write into the shared maps.
     */
    final String zoneId;
    
    /**
     * One instance serves one load request, and its three values stay unchanged across every
     * callback it receives.
     */
    InterstitialDefaultZoneLoadListener(final AppLovinAdapter adapter, final String zoneId, final InterstitialSmashListener listener) {
        this.adapter = adapter;
        this.zoneId = zoneId;
        this.listener = listener;
    }
    
    /**
     * The ad and the availability flag are written before the listener is told the ad is ready, so
     * code reacting to onInterstitialAdReady already finds both entries for zoneId.
     */
    public void adReceived(final AppLovinAd appLovinAd) {
        // The logged zone is read from the ad via getZoneId. The ad is stored under zoneId,
        // the zone the load was requested for.
        safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(), "appLovinAd.getZoneId() = " + AppLovinAdapter.getZoneId(this.adapter, appLovinAd));
        AppLovinAdapter.getInterstitialAds(this.adapter).put(this.zoneId, appLovinAd);
        AppLovinAdapter.getInterstitialAvailability(this.adapter).put(this.zoneId, true);
        // When the SDK is disabled the wrapper returns without notifying, although the ad and flag
        // have already been stored.
        safedk_InterstitialSmashListener_onInterstitialAdReady_e18f402db4df8ae997fb623e08263b0a(this.listener);
    }
    
    /**
     * Logs the zone and the composed message at error level, then clears availability before
     * notifying, so the flag is already false when onInterstitialAdLoadFailed runs.
     */
    public void failedToReceiveAd(final int errorCode) {
        safedk_IronLog_error_526afc4faf0f9b993e4b3b1554b0cdd1(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(), "zoneId = " + this.zoneId);
        // Example: errorCode = -1 gives "error = -1, " plus the text getErrorMessage returns. The same string
        // becomes the message passed to buildLoadFailedError.
        final String errorMessage = "error = " + errorCode + ", " + AppLovinAdapter.getErrorMessage(this.adapter, errorCode);
        safedk_IronLog_error_526afc4faf0f9b993e4b3b1554b0cdd1(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(), errorMessage);
        // Only the flag is reset. An ad stored by an earlier success for this zone stays in
        // the loaded ads.
        AppLovinAdapter.getInterstitialAvailability(this.adapter).put(this.zoneId, false);
        // The listener is the one captured with the request, so no map lookup or registration check
        // happens. The error code comes from buildLoadFailedError, not from errorCode.
        safedk_InterstitialSmashListener_onInterstitialAdLoadFailed_6dc9f9bed5f8d216fe34de8857e8d1d0(this.listener, safedk_ErrorBuilder_buildLoadFailedError_c889e48684ca78b84b9e7ef8d938eaad(errorMessage));
    }

    /**
     * Returns null without building anything when isSDKEnabled reports the SDK disabled. The
     * load-failed wrapper runs the same check before forwarding.
     */
    public static IronSourceError safedk_ErrorBuilder_buildLoadFailedError_c889e48684ca78b84b9e7ef8d938eaad(final String errorMessage) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/utils/ErrorBuilder;->buildLoadFailedError(Ljava/lang/String;)Lcom/ironsource/mediationsdk/logger/IronSourceError;");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return null;
        }
        // Only the wrapped call is timed, and the same signature string goes to startMeasure and
        // to stopMeasure.
        final StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/utils/ErrorBuilder;->buildLoadFailedError(Ljava/lang/String;)Lcom/ironsource/mediationsdk/logger/IronSourceError;");
        final IronSourceError ironSourceError = ErrorBuilder.buildLoadFailedError(errorMessage);
        stats.stopMeasure("Lcom/ironsource/mediationsdk/utils/ErrorBuilder;->buildLoadFailedError(Ljava/lang/String;)Lcom/ironsource/mediationsdk/logger/IronSourceError;");
        return ironSourceError;
    }

    /**
     * Forwards the error only when the SDK is enabled. Otherwise the failure is not reported to
     * the listener at all.
     */
    public static void safedk_InterstitialSmashListener_onInterstitialAdLoadFailed_6dc9f9bed5f8d216fe34de8857e8d1d0(final InterstitialSmashListener listener, final IronSourceError error) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdLoadFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        final StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdLoadFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
        listener.onInterstitialAdLoadFailed(error);
        stats.stopMeasure("Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdLoadFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
    }

    /**
     * Same guard and timing as the other wrappers. With the SDK disabled the ready event is
     * dropped.
     */
    public static void safedk_InterstitialSmashListener_onInterstitialAdReady_e18f402db4df8ae997fb623e08263b0a(final InterstitialSmashListener listener) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdReady()V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        final StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdReady()V");
        listener.onInterstitialAdReady();
        stats.stopMeasure("Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdReady()V");
    }

    /**
     * Used for both error lines in failedToReceiveAd. With the SDK disabled nothing is written to
     * IronLog.
     */
    public static void safedk_IronLog_error_526afc4faf0f9b993e4b3b1554b0cdd1(final IronLog ironLog, final String message) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/logger/IronLog;->error(Ljava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        final StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/logger/IronLog;->error(Ljava/lang/String;)V");
        ironLog.error(message);
        stats.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->error(Ljava/lang/String;)V");
    }

    /**
     * Used only for the zone line in adReceived, whose ironLog comes from the ADAPTER_CALLBACK
     * getter below.
     */
    public static void safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(final IronLog ironLog, final String message) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        final StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
        ironLog.verbose(message);
        stats.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
    }

    /**
     * With the SDK disabled it returns an object from DexBridge.generateEmptyObject cast to
     * IronLog instead of the real field, so callers still get a value to pass to the log wrappers,
     * which skip logging in that state anyway.
     */
    public static IronLog safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023() {
        Logger.d("ironSource|SafeDK: SField> Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return (IronLog) DexBridge.generateEmptyObject("Lcom/ironsource/mediationsdk/logger/IronLog;");
        }
        final StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
        final IronLog ironLog = IronLog.ADAPTER_CALLBACK;
        stats.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
        return ironLog;
    }
}
