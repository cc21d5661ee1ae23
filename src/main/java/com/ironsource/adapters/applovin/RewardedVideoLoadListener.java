/*
 * Receives AppLovin load callbacks for one rewarded video zone and reports them to the
 * RewardedVideoSmashListener that the adapter has registered for that zone. The listener is looked
 * up at each callback, not captured. Success reports availability true. Failure builds an
 * IronSourceError carrying the AppLovin code, then reports availability false and load-failed.
 * Nothing is stored in the adapter's maps. Calls into the ironSource SDK go through static
 * wrappers that skip the call when DexBridge reports the com.supersonicads SDK disabled and
 * otherwise time it with StartTimeStats.
 */
package com.ironsource.adapters.applovin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * This AppLovinAdLoadListener implementation reports the loading status of a rewarded video zone
 * to the listener registered for that zone.
 */
class RewardedVideoLoadListener implements AppLovinAdLoadListener {
    /**
     * Source of the per-zone listener map read on every callback.
     */
    final AppLovinAdapter adapter;
    /**
     * Key for the listener lookup and the only zone value logged.
     */
    final String zoneId;
    
    RewardedVideoLoadListener(final AppLovinAdapter appLovinAdapter, final String zoneId) {
        this.adapter = appLovinAdapter;
        this.zoneId = zoneId;
    }
    
    /**
     * When no listener is registered for zoneId, the load is logged and otherwise dropped. No ad
     * or flag is kept for a listener registered later.
     */
    public void adReceived(final AppLovinAd appLovinAd) {
        safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(), "zoneId = " + this.zoneId);
        if (AppLovinAdapter.getRewardedVideoListeners(this.adapter).containsKey(this.zoneId)) {
            safedk_RewardedVideoSmashListener_onRewardedVideoAvailabilityChanged_bea4beff685ae94280d09cb279af56ff(AppLovinAdapter.getRewardedVideoListeners(this.adapter).get(this.zoneId), true);
        }
    }
    
    /**
     * errorCode is the AppLovin load error code. It becomes the IronSourceError code, and it also appears
     * in the message text.
     */
    public void failedToReceiveAd(final int errorCode) {
        // All failure logging here is at verbose level, unlike the interstitial failure path,
        // which logs at error level.
        safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(), "zoneId = " + this.zoneId);
        // Example: errorCode = -1 gives "error = -1, " followed by whatever getErrorMessage returns for -1.
        final String errorMessage = "error = " + errorCode + ", " + AppLovinAdapter.getErrorMessage(this.adapter, errorCode);
        safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(), errorMessage);
        // The error is built before the listener lookup, so it is created even when no listener
        // will receive it. With the SDK disabled the wrapper yields null instead.
        final IronSourceError ironSourceError = safedk_IronSourceError_init_9ffde3a8c9e7435910e2cdd95c3e888b(errorCode, errorMessage);
        // Availability false is sent before load-failed, so the listener sees the state change
        // first.
        if (AppLovinAdapter.getRewardedVideoListeners(this.adapter).containsKey(this.zoneId)) {
            safedk_RewardedVideoSmashListener_onRewardedVideoAvailabilityChanged_bea4beff685ae94280d09cb279af56ff(AppLovinAdapter.getRewardedVideoListeners(this.adapter).get(this.zoneId), false);
        }
        // Unlike the availability call, this one has no containsKey guard. Any Throwable from the
        // lookup, the wrapper or the listener is caught and discarded, so failedToReceiveAd always
        // returns normally.
        try {
            safedk_RewardedVideoSmashListener_onRewardedVideoLoadFailed_ec2d3b9f2bec7272de75960fae37018b(AppLovinAdapter.getRewardedVideoListeners(this.adapter).get(this.zoneId), ironSourceError);
        } catch (Throwable t) {
        }
    }

    /**
     * Used for every log line in this class. With the SDK disabled nothing is written.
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
     * Passes errorCode through unchanged as the error code, so the listener sees the raw AppLovin
     * value rather than a mapped one.
     */
    public static IronSourceError safedk_IronSourceError_init_9ffde3a8c9e7435910e2cdd95c3e888b(final int errorCode, final String errorMessage) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/logger/IronSourceError;-><init>(ILjava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return null;
        }
        final StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/logger/IronSourceError;-><init>(ILjava/lang/String;)V");
        final IronSourceError ironSourceError = new IronSourceError(errorCode, errorMessage);
        stats.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronSourceError;-><init>(ILjava/lang/String;)V");
        return ironSourceError;
    }

    /**
     * Shared by both callbacks with true or false. With the SDK disabled the availability change
     * is not delivered.
     */
    public static void safedk_RewardedVideoSmashListener_onRewardedVideoAvailabilityChanged_bea4beff685ae94280d09cb279af56ff(final RewardedVideoSmashListener listener, final boolean available) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAvailabilityChanged(Z)V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        final StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAvailabilityChanged(Z)V");
        listener.onRewardedVideoAvailabilityChanged(available);
        stats.stopMeasure("Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAvailabilityChanged(Z)V");
    }

    /**
     * Dereferences listener only after the enabled check, so with the SDK disabled even a missing
     * listener causes no exception.
     */
    public static void safedk_RewardedVideoSmashListener_onRewardedVideoLoadFailed_ec2d3b9f2bec7272de75960fae37018b(final RewardedVideoSmashListener listener, final IronSourceError error) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoLoadFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        final StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoLoadFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
        listener.onRewardedVideoLoadFailed(error);
        stats.stopMeasure("Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoLoadFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
    }

    /**
     * With the SDK disabled it returns an object from DexBridge.generateEmptyObject cast to
     * IronLog instead of IronLog.ADAPTER_CALLBACK, and the verbose wrapper then skips logging.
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
