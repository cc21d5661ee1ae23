/*
 * Relays AdColony interstitial callbacks to the ironSource rewarded-video listener registered for
 * the ad's zone. Each callback looks up that listener by zone ID in the adapter's listener map. A
 * filled request also puts the ad into the adapter's interstitial map under the same zone ID, so
 * those two adapter maps are the state this handler shares with the adapter. Every call into the
 * ironSource SDK goes through a static wrapper below that logs the call, returns early when the
 * SDK is disabled, and otherwise times the call. An opening is reported as opened then started,
 * and a close as ended then closed.
 */
package com.ironsource.adapters.adcolony;

import android.text.TextUtils;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Holds only a reference to the adapter and reads its maps at callback time, so a listener
 * registered after this handler is built is still found.
 */
class AdColonyInterstitialHandler extends AdColonyInterstitialListener {

    final AdColonyAdapter adapter;

    AdColonyInterstitialHandler(AdColonyAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
        // The zone ID is read behind a null check on the ad, so a null ad logs "null" instead of
        // failing here.
        logVerbose(getAdapterCallbackLog(), "adColonyInterstitial.getZoneID() = " + (adColonyInterstitial != null ? adColonyInterstitial.getZoneID() : null));
        // An ad is stored only when both it and its zone ID are present, because a null or empty
        // zone ID would be a useless key. A later fill for the same zone is put under the same
        // key.
        if (adColonyInterstitial != null && !TextUtils.isEmpty(adColonyInterstitial.getZoneID())) {
            AdColonyAdapter.getInterstitials(adapter).put(adColonyInterstitial.getZoneID(), adColonyInterstitial);

            // Availability is reported only for zones with a registered rewarded-video listener. A
            // fill for any other zone is still stored, but no one is notified.
            if (AdColonyAdapter.getRewardedVideoListeners(adapter).containsKey(adColonyInterstitial.getZoneID())) {
                invokeAvailabilityChanged(AdColonyAdapter.getRewardedVideoListeners(adapter).get(adColonyInterstitial.getZoneID()), true);
            }
        }
    }

    @Override
    public void onRequestNotFilled(AdColonyZone adColonyZone) {
        logVerbose(getAdapterCallbackLog(), "zone = " + adColonyZone.getZoneID());
        // A zone with no registered listener leaves this callback with nothing to do beyond the
        // log line.
        RewardedVideoSmashListener listener = AdColonyAdapter.getRewardedVideoListeners(adapter).get(adColonyZone.getZoneID());
        if (listener != null) {
            // Availability false is sent before the load failure, so the listener already sees the
            // ad as unavailable when it handles the error.
            invokeAvailabilityChanged(listener, false);
            try {
                // The code 509 and its message are passed as given. When the SDK is disabled,
                // createIronSourceError returns null, but invokeLoadFailed checks the same flag
                // and returns first, so that null never reaches the listener.
                invokeLoadFailed(listener, createIronSourceError(509, "Request Not Filled"));
            }catch (Throwable e){
                // failures while reporting the load error are ignored
            }

        }
    }

    @Override
    public void onOpened(AdColonyInterstitial adColonyInterstitial) {
        logVerbose(getAdapterCallbackLog(), "adColonyInterstitial.getZoneID() = " + adColonyInterstitial.getZoneID());
        // As in the other callbacks, the listener is found by the ad's zone ID and nothing is sent
        // when none is registered.
        RewardedVideoSmashListener listener = AdColonyAdapter.getRewardedVideoListeners(adapter).get(adColonyInterstitial.getZoneID());
        if (listener != null) {
            // Opened is sent before started for the same ad, and both go to the same listener.
            invokeAdOpened(listener);
            invokeAdStarted(listener);
        }
    }

    @Override
    public void onClosed(AdColonyInterstitial adColonyInterstitial) {
        logVerbose(getAdapterCallbackLog(), "adColonyInterstitial.getZoneID() = " + adColonyInterstitial.getZoneID());
        RewardedVideoSmashListener listener = AdColonyAdapter.getRewardedVideoListeners(adapter).get(adColonyInterstitial.getZoneID());
        if (listener != null) {
            // Ended is sent before closed, the reverse of the opened-then-started order used when
            // the ad appears.
            invokeAdEnded(listener);
            invokeAdClosed(listener);
        }
    }

    @Override
    public void onClicked(AdColonyInterstitial adColonyInterstitial) {
        logVerbose(getAdapterCallbackLog(), "adColonyInterstitial.getZoneID() = " + adColonyInterstitial.getZoneID());
        RewardedVideoSmashListener listener = AdColonyAdapter.getRewardedVideoListeners(adapter).get(adColonyInterstitial.getZoneID());
        if (listener != null) {
            // A click produces exactly one callback; the availability of the stored ad is not
            // changed.
            invokeAdClicked(listener);
        }
    }

    @Override
    public void onExpiring(AdColonyInterstitial adColonyInterstitial) {
        logVerbose(getAdapterCallbackLog(), "adColonyInterstitial.getZoneID() = " + adColonyInterstitial.getZoneID());
        // An expiring ad is requested again for the same zone with the adapter's rewarded-video
        // listener. Availability is not changed here; a new fill comes back through
        // onRequestFilled and is stored again under the same zone ID.
        AdColony.requestInterstitial(adColonyInterstitial.getZoneID(), AdColonyAdapter.getAdColonyRewardedVideoListener(adapter));
    }

    // Calls into the ironSource SDK go through SafeDK, which measures them and skips them when the SDK is disabled.

    public static void logVerbose(IronLog log, String message) {
        // Each wrapper follows the same order: debug-log the call, return if the SDK is disabled,
        // start the timer, make the call, stop the timer. stopMeasure is reached only when the
        // wrapped call returns normally.
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
        // When the SDK is disabled, the message is dropped and nothing is measured.
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        // The SDK key and the call's signature string go to startMeasure, and stopMeasure receives
        // the same signature string.
        stats.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
        log.verbose(message);
        stats.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
    }

    /**
     * Returns null instead of an error object when the SDK is disabled. Its only caller here
     * passes the result straight to invokeLoadFailed, which checks the same flag before using it.
     */
    public static IronSourceError createIronSourceError(int errorCode, String errorMessage) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/logger/IronSourceError;-><init>(ILjava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/logger/IronSourceError;-><init>(ILjava/lang/String;)V");
        IronSourceError error = new IronSourceError(errorCode, errorMessage);
        stats.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronSourceError;-><init>(ILjava/lang/String;)V");
        return error;
    }

    /**
     * Like the other invoke wrappers, this calls the listener without checking it, so callers look
     * the listener up and test it for null first.
     */
    public static void invokeAdClicked(RewardedVideoSmashListener listener) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdClicked()V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdClicked()V");
        listener.onRewardedVideoAdClicked();
        stats.stopMeasure("Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdClicked()V");
    }

    /**
     * Called from onClosed after invokeAdEnded, so a listener sees its ended event before its
     * closed event.
     */
    public static void invokeAdClosed(RewardedVideoSmashListener listener) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdClosed()V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdClosed()V");
        listener.onRewardedVideoAdClosed();
        stats.stopMeasure("Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdClosed()V");
    }

    public static void invokeAdEnded(RewardedVideoSmashListener listener) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdEnded()V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdEnded()V");
        listener.onRewardedVideoAdEnded();
        stats.stopMeasure("Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdEnded()V");
    }

    /**
     * Called from onOpened just before invokeAdStarted.
     */
    public static void invokeAdOpened(RewardedVideoSmashListener listener) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdOpened()V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdOpened()V");
        listener.onRewardedVideoAdOpened();
        stats.stopMeasure("Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdOpened()V");
    }

    public static void invokeAdStarted(RewardedVideoSmashListener listener) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdStarted()V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdStarted()V");
        listener.onRewardedVideoAdStarted();
        stats.stopMeasure("Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAdStarted()V");
    }

    /**
     * The flag is passed through unchanged: true from onRequestFilled and false from
     * onRequestNotFilled.
     */
    public static void invokeAvailabilityChanged(RewardedVideoSmashListener listener,
            boolean available) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAvailabilityChanged(Z)V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAvailabilityChanged(Z)V");
        listener.onRewardedVideoAvailabilityChanged(available);
        stats.stopMeasure("Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAvailabilityChanged(Z)V");
    }

    /**
     * The error can be null only when the SDK is disabled, and in that case this method returns
     * before touching the listener.
     */
    public static void invokeLoadFailed(RewardedVideoSmashListener listener,
            IronSourceError error) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoLoadFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoLoadFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
        listener.onRewardedVideoLoadFailed(error);
        stats.stopMeasure("Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoLoadFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
    }

    /**
     * Supplies the log passed to logVerbose on every callback above.
     */
    public static IronLog getAdapterCallbackLog() {
        Logger.d("ironSource|SafeDK: SField> Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            // When the SDK is disabled, this returns an object that DexBridge generates from the
            // IronLog type name instead of the ADAPTER_CALLBACK constant. logVerbose also returns
            // early in that state, so the object is not used for logging.
            return (IronLog) DexBridge.generateEmptyObject("Lcom/ironsource/mediationsdk/logger/IronLog;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
        // Reading the static field is itself the measured step.
        IronLog log = IronLog.ADAPTER_CALLBACK;
        stats.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
        return log;
    }
}
