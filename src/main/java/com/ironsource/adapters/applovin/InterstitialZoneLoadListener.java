/*
 * Reports the outcome of one AppLovin interstitial load to the ironSource smash listener given at
 * construction. On success it stores the ad and a true availability flag under its own zoneId in
 * the adapter's maps, then signals onInterstitialAdReady. On failure it logs the zone and error,
 * marks the zone unavailable, and passes an IronSourceError built from the error text to
 * onInterstitialAdLoadFailed. The adapter's interstitial ad and availability maps are the state it
 * shares with the rest of the adapter. Since zone and listener are fixed at construction, an
 * instance only ever reports for that one zone, and each ironSource call goes through a static
 * safedk_ helper below.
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

class InterstitialZoneLoadListener implements AppLovinAdLoadListener {
    final AppLovinAdapter adapter;
    /**
     * Receives every result for this zone. Unlike the click path, it is handed in directly rather
     * than looked up in the adapter's listener map.
     */
    final InterstitialSmashListener listener;
    /**
     * The key used for writes to both adapter maps. It comes from the caller, not from the loaded
     * ad.
     */
    final String zoneId;

    InterstitialZoneLoadListener(final AppLovinAdapter appLovinAdapter, final String zoneId, final InterstitialSmashListener listener) {
        this.adapter = appLovinAdapter;
        this.zoneId = zoneId;
        this.listener = listener;
    }

    @Override
    public void adReceived(final AppLovinAd appLovinAd) {
        // The ad's own zone, as resolved by the adapter, is only logged. The ad is stored below
        // under the constructor's zoneId whatever this lookup returns.
        safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(),
                "appLovinAd.getZoneId() = " + AppLovinAdapter.getZoneId(this.adapter, appLovinAd));
        // The ad and its availability are written before onInterstitialAdReady, so a show request
        // made from inside the ready callback already finds both entries. A later successful load
        // for the same zone replaces the stored ad, since put overwrites.
        AppLovinAdapter.getInterstitialAds(this.adapter).put(this.zoneId, appLovinAd);
        AppLovinAdapter.getInterstitialAvailability(this.adapter).put(this.zoneId, true);
        safedk_InterstitialSmashListener_onInterstitialAdReady_e18f402db4df8ae997fb623e08263b0a(this.listener);
    }

    @Override
    public void failedToReceiveAd(final int errorCode) {
        safedk_IronLog_error_526afc4faf0f9b993e4b3b1554b0cdd1(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(), "zoneId = " + this.zoneId);
        // For an errorCode of 5, this reads "error = 5, " followed by whatever getErrorMessage
        // returns for 5. The same text is logged and is also used to build the load-failed error.
        final String errorMessage = "error = " + errorCode + ", " + AppLovinAdapter.getErrorMessage(this.adapter, errorCode);
        safedk_IronLog_error_526afc4faf0f9b993e4b3b1554b0cdd1(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(), errorMessage);
        // Only availability is reset here. The ad map is not touched, so an ad stored by an
        // earlier successful load for this zone stays in it.
        AppLovinAdapter.getInterstitialAvailability(this.adapter).put(this.zoneId, false);
        // The error is built by its own helper before the listener helper runs. Both check the
        // same com.supersonicads flag, so while it is off neither the build nor the delivery takes
        // place.
        safedk_InterstitialSmashListener_onInterstitialAdLoadFailed_6dc9f9bed5f8d216fe34de8857e8d1d0(this.listener,
                safedk_ErrorBuilder_buildLoadFailedError_c889e48684ca78b84b9e7ef8d938eaad(errorMessage));
    }

    // SafeDK wrappers: each call runs only while the SDK is enabled, and is timed.
    public static IronSourceError safedk_ErrorBuilder_buildLoadFailedError_c889e48684ca78b84b9e7ef8d938eaad(final String message) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/utils/ErrorBuilder;->buildLoadFailedError(Ljava/lang/String;)Lcom/ironsource/mediationsdk/logger/IronSourceError;");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            // When disabled, this returns null rather than an error object. In failedToReceiveAd,
            // that result goes straight to a helper that is gated by the same check.
            return null;
        }
        final StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/utils/ErrorBuilder;->buildLoadFailedError(Ljava/lang/String;)Lcom/ironsource/mediationsdk/logger/IronSourceError;");
        final IronSourceError error = ErrorBuilder.buildLoadFailedError(message);
        instance.stopMeasure("Lcom/ironsource/mediationsdk/utils/ErrorBuilder;->buildLoadFailedError(Ljava/lang/String;)Lcom/ironsource/mediationsdk/logger/IronSourceError;");
        return error;
    }

    public static void safedk_InterstitialSmashListener_onInterstitialAdLoadFailed_6dc9f9bed5f8d216fe34de8857e8d1d0(final InterstitialSmashListener listener, final IronSourceError error) {
        // Each helper writes its Logger.d trace before the enabled check, so the trace is present
        // even for calls that are then skipped.
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdLoadFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        final StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdLoadFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
        listener.onInterstitialAdLoadFailed(error);
        instance.stopMeasure("Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdLoadFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
    }

    public static void safedk_InterstitialSmashListener_onInterstitialAdReady_e18f402db4df8ae997fb623e08263b0a(final InterstitialSmashListener listener) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdReady()V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        final StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdReady()V");
        // The timed span includes anything the smash listener does synchronously when the ad
        // becomes ready.
        listener.onInterstitialAdReady();
        instance.stopMeasure("Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialAdReady()V");
    }

    public static void safedk_IronLog_error_526afc4faf0f9b993e4b3b1554b0cdd1(final IronLog log, final String message) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/logger/IronLog;->error(Ljava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        final StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/logger/IronLog;->error(Ljava/lang/String;)V");
        // Used by failedToReceiveAd for both of its log lines, once for the zone and once for the
        // error text.
        log.error(message);
        instance.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->error(Ljava/lang/String;)V");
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
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            // While disabled, this returns the DexBridge.generateEmptyObject result in place of
            // IronLog.ADAPTER_CALLBACK. Both log helpers check the same flag and so never call
            // into it.
            return (IronLog) DexBridge.generateEmptyObject("Lcom/ironsource/mediationsdk/logger/IronLog;");
        }
        final StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
        final IronLog log = IronLog.ADAPTER_CALLBACK;
        instance.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
        return log;
    }
}
