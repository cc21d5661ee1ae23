/*
 * Forwards AppLovin interstitial click events to the ironSource smash listener registered for the
 * clicked ad's zone. adClicked asks the adapter for the ad's zone ID, logs it on the
 * adapter-callback log, and looks that ID up in the adapter's interstitial listener map. A hit
 * triggers onInterstitialAdClicked, and a miss is dropped after the log line. Nothing
 * zone-specific is stored here, so one instance can route clicks for every zone. All ironSource
 * calls go through the static safedk_ helpers below.
 */
package com.ironsource.adapters.applovin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

class InterstitialClickListener implements AppLovinAdClickListener {
    final AppLovinAdapter adapter;

    InterstitialClickListener(final AppLovinAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void adClicked(final AppLovinAd appLovinAd) {
        // The zone comes from the ad itself rather than from this object. The same string is used
        // for both the log message and the map lookup.
        final String zoneId = AppLovinAdapter.getZoneId(this.adapter, appLovinAd);
        safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(), "zoneId = " + zoneId);
        // containsKey keeps a click for a zone with no registered listener from reaching the
        // wrapper at all. The adapter's map is read twice, once to test for the key and once to
        // fetch the listener.
        if (AppLovinAdapter.getInterstitialListeners(this.adapter).containsKey(zoneId)) {
            safedk_InterstitialSmashListener_onInterstitialAdClicked_4cfd0240a70a97c4de163d5e3697224b(AppLovinAdapter.getInterstitialListeners(this.adapter).get(zoneId));
        }
    }

    // SafeDK wrappers: each call runs only while the SDK is enabled, and is timed.
    public static void safedk_InterstitialSmashListener_onInterstitialAdClicked_4cfd0240a70a97c4de163d5e3697224b(final InterstitialSmashListener listener) {
        // Logged before the enabled check, so the trace appears even when the click callback is
        // then skipped.
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdClicked()V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        final StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdClicked()V");
        // The measurement spans whatever the smash listener does synchronously in response to the
        // click.
        listener.onInterstitialAdClicked();
        instance.stopMeasure("Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdClicked()V");
    }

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

    public static IronLog safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023() {
        Logger.d("ironSource|SafeDK: SField> Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
        // While disabled, the caller gets the DexBridge.generateEmptyObject result instead of
        // IronLog.ADAPTER_CALLBACK. The verbose helper checks the same flag and never calls it.
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return (IronLog) DexBridge.generateEmptyObject("Lcom/ironsource/mediationsdk/logger/IronLog;");
        }
        final StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
        final IronLog log = IronLog.ADAPTER_CALLBACK;
        instance.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
        return log;
    }
}
