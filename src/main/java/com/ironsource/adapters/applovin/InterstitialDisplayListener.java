/*
 * Turns AppLovin display events into interstitial callbacks for the ironSource smash listener.
 * Each event reads the ad's zone id through AppLovinAdapter.getZoneId, logs it, and looks up the
 * listener stored under that id in the adapter's interstitial listener map, so an event reaches a
 * listener only if one is registered for that zone when it fires. Displayed produces opened and
 * then show-succeeded, and hidden produces closed. Every log and callback goes through a static
 * wrapper that checks DexBridge for "com.supersonicads" and times the call with StartTimeStats.
 */
package com.ironsource.adapters.applovin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Display listener shared by all zones. Opened, show-succeeded and closed events are routed by the
 * zone id of the displayed ad itself.
 */
class InterstitialDisplayListener implements AppLovinAdDisplayListener {
    /**
     * Passed only into AppLovinAdapter's static accessors, which supply the zone-id lookup and the
     * listener map that both events read.
     */
    final AppLovinAdapter adapter;

    InterstitialDisplayListener(final AppLovinAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void adDisplayed(final AppLovinAd appLovinAd) {
        // The zone comes from the displayed ad, not from a stored request, so the event goes to
        // the listener registered under whatever id getZoneId returns for this ad.
        final String zoneId = AppLovinAdapter.getZoneId(this.adapter, appLovinAd);
        safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(), "zoneId = " + zoneId);
        // If no listener is registered for the ad's zone, neither the opened nor the
        // show-succeeded event is sent.
        if (AppLovinAdapter.getInterstitialListeners(this.adapter).containsKey(zoneId)) {
            // Opened is sent before show-succeeded, so the listener always receives them in that
            // order for one display.
            safedk_InterstitialSmashListener_onInterstitialAdOpened_82e4d1aa89339640e888990d2645a206(AppLovinAdapter.getInterstitialListeners(this.adapter).get(zoneId));
            // This get runs separately from the one for opened, so each of the two events goes to
            // the listener the zone maps to when that call is made.
            safedk_InterstitialSmashListener_onInterstitialAdShowSucceeded_3325cac4a24ea2506c7ec27b06d5feab(AppLovinAdapter.getInterstitialListeners(this.adapter).get(zoneId));
        }
    }

    @Override
    public void adHidden(final AppLovinAd appLovinAd) {
        // Hidden resolves the zone the same way as displayed, so the close reaches the same
        // listener as the open as long as the zone's registration has not changed in between.
        final String zoneId = AppLovinAdapter.getZoneId(this.adapter, appLovinAd);
        safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(), "zoneId = " + zoneId);
        // Hiding an ad whose zone has no registered listener produces no closed event.
        if (AppLovinAdapter.getInterstitialListeners(this.adapter).containsKey(zoneId)) {
            safedk_InterstitialSmashListener_onInterstitialAdClosed_fed31ca12c8ca37d3ef30be4f86b493f(AppLovinAdapter.getInterstitialListeners(this.adapter).get(zoneId));
        }
    }

    // SafeDK wrappers: each call runs only while the SDK is enabled, and is timed.
    public static void safedk_InterstitialSmashListener_onInterstitialAdClosed_fed31ca12c8ca37d3ef30be4f86b493f(final InterstitialSmashListener listener) {
        // Logger.d runs before the enabled check, so every call is traced even when the closed
        // event itself is skipped.
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdClosed()V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        final StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdClosed()V");
        // stopMeasure runs only if onInterstitialAdClosed returns normally. An exception leaves
        // the measurement started and propagates to adHidden's caller.
        listener.onInterstitialAdClosed();
        instance.stopMeasure("Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdClosed()V");
    }

    /**
     * With the SDK disabled, opened is skipped, and the show-succeeded wrapper skips its event on
     * the same check.
     */
    public static void safedk_InterstitialSmashListener_onInterstitialAdOpened_82e4d1aa89339640e888990d2645a206(final InterstitialSmashListener listener) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdOpened()V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        final StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdOpened()V");
        listener.onInterstitialAdOpened();
        instance.stopMeasure("Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdOpened()V");
    }

    /**
     * Called right after the opened wrapper with a listener fetched again from the map. It makes
     * its own enabled check and does its own timing.
     */
    public static void safedk_InterstitialSmashListener_onInterstitialAdShowSucceeded_3325cac4a24ea2506c7ec27b06d5feab(final InterstitialSmashListener listener) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdShowSucceeded()V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        final StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdShowSucceeded()V");
        listener.onInterstitialAdShowSucceeded();
        instance.stopMeasure("Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdShowSucceeded()V");
    }

    /**
     * The caller has already built the message, including its getZoneId call, before this check
     * decides whether anything is logged.
     */
    public static void safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(final IronLog log, final String message) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        final StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
        log.verbose(message);
        instance.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
    }

    /**
     * With the SDK disabled, this returns a DexBridge placeholder instead of
     * IronLog.ADAPTER_CALLBACK, and the verbose wrapper then skips logging.
     */
    public static IronLog safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023() {
        Logger.d("ironSource|SafeDK: SField> Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return (IronLog) DexBridge.generateEmptyObject("Lcom/ironsource/mediationsdk/logger/IronLog;");
        }
        final StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
        // The static field is read between startMeasure and stopMeasure, so only this read is
        // timed.
        final IronLog log = IronLog.ADAPTER_CALLBACK;
        instance.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
        return log;
    }
}
