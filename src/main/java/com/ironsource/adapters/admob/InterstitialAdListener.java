/*
 * Forwards AdMob interstitial lifecycle callbacks for one ad unit to the ironSource interstitial
 * listener registered for that unit. Each instance holds the adapter and an ad unit id. On every
 * callback it looks that id up in two per-adapter maps reached through static AdMobAdapter
 * accessors. One is an availability map, overwritten by load success and load failure. The other
 * is a listener map, which decides whether anyone is told. Every outgoing call, log write and
 * log-channel read goes through a static SafeDK wrapper that checks com.supersonicads and times
 * the wrapped call.
 */
package com.ironsource.adapters.admob;

import com.google.android.gms.ads.AdListener;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener;
import com.ironsource.mediationsdk.utils.ErrorBuilder;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

class InterstitialAdListener
extends AdListener {
    final AdMobAdapter adapter;
    /**
     * Key into both adapter maps; the ironSource listener has to be registered under this same id,
     * or callbacks for this unit find no listener.
     */
    final String adUnitId;

    InterstitialAdListener(AdMobAdapter adMobAdapter, String adUnitId) {
        this.adapter = adMobAdapter;
        this.adUnitId = adUnitId;
    }

    /**
     * Close is forwarded only when a listener is registered under this ad unit; nothing else
     * changes, so availability keeps whatever the last load set.
     */
    public void onAdClosed() {
        safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(),
                "adUnitId = " + this.adUnitId);
        if (AdMobAdapter.getInterstitialListeners(this.adapter).containsKey(this.adUnitId)) {
            safedk_InterstitialSmashListener_onInterstitialAdClosed_fed31ca12c8ca37d3ef30be4f86b493f(AdMobAdapter.getInterstitialListeners(this.adapter).get(this.adUnitId));
        }
    }

    public void onAdFailedToLoad(int errorCode) {
        safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(),
                "adUnitId = " + this.adUnitId);
        // Availability is cleared before the listener check, so a failed load is recorded even
        // when no listener is registered for this unit.
        AdMobAdapter.getInterstitialAvailability(this.adapter).put(this.adUnitId, false);
        if (AdMobAdapter.getInterstitialListeners(this.adapter).containsKey(this.adUnitId)) {
            // Combines the adapter's description with the raw code; for example, code 3 gives
            // getErrorMessage(3) followed by "( 3 )".
            String errorMessage = this.adapter.getErrorMessage(errorCode) + "( " + errorCode + " )";
            // When com.supersonicads is disabled, the error builder returns null. The load-failed
            // wrapper then also returns before calling the listener, as long as the enabled state
            // does not change between the two checks.
            safedk_InterstitialSmashListener_onInterstitialAdLoadFailed_6dc9f9bed5f8d216fe34de8857e8d1d0(AdMobAdapter.getInterstitialListeners(this.adapter).get(this.adUnitId),
                    safedk_ErrorBuilder_buildLoadFailedError_c889e48684ca78b84b9e7ef8d938eaad(errorMessage));
        }
    }

    /**
     * AdMob's left-application event is reported to ironSource as a click; this class overrides no
     * other click callback.
     */
    public void onAdLeftApplication() {
        safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(),
                "adUnitId = " + this.adUnitId);
        if (AdMobAdapter.getInterstitialListeners(this.adapter).containsKey(this.adUnitId)) {
            safedk_InterstitialSmashListener_onInterstitialAdClicked_4cfd0240a70a97c4de163d5e3697224b(AdMobAdapter.getInterstitialListeners(this.adapter).get(this.adUnitId));
        }
    }

    public void onAdOpened() {
        safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(),
                "adUnitId = " + this.adUnitId);
        if (AdMobAdapter.getInterstitialListeners(this.adapter).containsKey(this.adUnitId)) {
            // Opening the ad counts as a successful show. Opened is sent first, then show
            // succeeded, each through its own wrapper and each after a fresh map lookup.
            safedk_InterstitialSmashListener_onInterstitialAdOpened_82e4d1aa89339640e888990d2645a206(AdMobAdapter.getInterstitialListeners(this.adapter).get(this.adUnitId));
            safedk_InterstitialSmashListener_onInterstitialAdShowSucceeded_3325cac4a24ea2506c7ec27b06d5feab(AdMobAdapter.getInterstitialListeners(this.adapter).get(this.adUnitId));
        }
    }

    public void onAdLoaded() {
        safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(),
                "adUnitId = " + this.adUnitId);
        // Stored before notifying, so the map already reads true by the time onInterstitialAdReady
        // runs.
        AdMobAdapter.getInterstitialAvailability(this.adapter).put(this.adUnitId, true);
        if (AdMobAdapter.getInterstitialListeners(this.adapter).containsKey(this.adUnitId)) {
            safedk_InterstitialSmashListener_onInterstitialAdReady_e18f402db4df8ae997fb623e08263b0a(AdMobAdapter.getInterstitialListeners(this.adapter).get(this.adUnitId));
        }
    }

    // SafeDK wrapper: returns null while the ironSource SDK is disabled
    public static IronSourceError safedk_ErrorBuilder_buildLoadFailedError_c889e48684ca78b84b9e7ef8d938eaad(String message) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/utils/ErrorBuilder;->buildLoadFailedError(Ljava/lang/String;)Lcom/ironsource/mediationsdk/logger/IronSourceError;");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/utils/ErrorBuilder;->buildLoadFailedError(Ljava/lang/String;)Lcom/ironsource/mediationsdk/logger/IronSourceError;");
        IronSourceError error = ErrorBuilder.buildLoadFailedError(message);
        instance.stopMeasure("Lcom/ironsource/mediationsdk/utils/ErrorBuilder;->buildLoadFailedError(Ljava/lang/String;)Lcom/ironsource/mediationsdk/logger/IronSourceError;");
        return error;
    }

    /**
     * Reached from onAdLeftApplication. When com.supersonicads is disabled, it returns before
     * timing or calling the listener, so the click is dropped rather than queued.
     */
    public static void safedk_InterstitialSmashListener_onInterstitialAdClicked_4cfd0240a70a97c4de163d5e3697224b(InterstitialSmashListener listener) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdClicked()V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdClicked()V");
        listener.onInterstitialAdClicked();
        instance.stopMeasure("Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdClicked()V");
    }

    /**
     * Called only from onAdClosed. Like the other notifier wrappers, it times just the listener
     * call between startMeasure and stopMeasure, and skips both when com.supersonicads is
     * disabled.
     */
    public static void safedk_InterstitialSmashListener_onInterstitialAdClosed_fed31ca12c8ca37d3ef30be4f86b493f(InterstitialSmashListener listener) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdClosed()V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdClosed()V");
        listener.onInterstitialAdClosed();
        instance.stopMeasure("Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdClosed()V");
    }

    /**
     * Takes the error built by the error-builder wrapper and hands it to the listener unchanged;
     * its disabled check is separate from the builder's.
     */
    public static void safedk_InterstitialSmashListener_onInterstitialAdLoadFailed_6dc9f9bed5f8d216fe34de8857e8d1d0(InterstitialSmashListener listener,
            IronSourceError error) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdLoadFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdLoadFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
        listener.onInterstitialAdLoadFailed(error);
        instance.stopMeasure("Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdLoadFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
    }

    /**
     * First of the two calls made from onAdOpened. It returns early on its own when the key is
     * disabled, and onAdOpened still goes on to the show-succeeded wrapper, which makes the same
     * check.
     */
    public static void safedk_InterstitialSmashListener_onInterstitialAdOpened_82e4d1aa89339640e888990d2645a206(InterstitialSmashListener listener) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdOpened()V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdOpened()V");
        listener.onInterstitialAdOpened();
        instance.stopMeasure("Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdOpened()V");
    }

    /**
     * Called from onAdLoaded after availability is stored, so the map update happens even when
     * this wrapper skips the listener call.
     */
    public static void safedk_InterstitialSmashListener_onInterstitialAdReady_e18f402db4df8ae997fb623e08263b0a(InterstitialSmashListener listener) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdReady()V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdReady()V");
        listener.onInterstitialAdReady();
        instance.stopMeasure("Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdReady()V");
    }

    /**
     * Second call from onAdOpened; its measurement is recorded separately from the opened call,
     * even though both come from the same AdMob event.
     */
    public static void safedk_InterstitialSmashListener_onInterstitialAdShowSucceeded_3325cac4a24ea2506c7ec27b06d5feab(InterstitialSmashListener listener) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdShowSucceeded()V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdShowSucceeded()V");
        listener.onInterstitialAdShowSucceeded();
        instance.stopMeasure("Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdShowSucceeded()V");
    }

    /**
     * Same gate and timing as the other wrappers. When the key is disabled, no log line is
     * written, so the placeholder logger from the field wrapper is never called.
     */
    public static void safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(IronLog log, String message) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
        log.verbose(message);
        instance.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
    }

    // SafeDK wrapper: returns an empty logger while the ironSource SDK is disabled
    public static IronLog safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023() {
        Logger.d("ironSource|SafeDK: SField> Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
        // IronLog.ADAPTER_CALLBACK is read only when the key is enabled. Otherwise a DexBridge
        // placeholder is returned, and the verbose wrapper never uses it because it makes the same
        // check first.
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return (IronLog) DexBridge.generateEmptyObject("Lcom/ironsource/mediationsdk/logger/IronLog;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
        IronLog log = IronLog.ADAPTER_CALLBACK;
        instance.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
        return log;
    }
}
