/*
 * Runs when the AppLovin SDK reports that it has finished initializing, and releases everything
 * that was waiting for that event. onSdkInitialized writes a verbose line to the adapter-API log
 * and sets AppLovinAdapter's static initialized flag. It then calls onNetworkInitCallbackSuccess
 * on each INetworkInitCallbackListener in the adapter's shared static list and empties that list.
 * Every ironSource call goes through one of the static safedk_ helpers at the bottom rather than
 * being made directly.
 */
package com.ironsource.adapters.applovin;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.ironsource.mediationsdk.INetworkInitCallbackListener;
import com.ironsource.mediationsdk.logger.IronLog;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.Iterator;

class AppLovinSdkInitListener implements AppLovinSdk.SdkInitializationListener {
    final AppLovinAdapter adapter;

    AppLovinSdkInitListener(final AppLovinAdapter appLovinAdapter) {
        this.adapter = appLovinAdapter;
    }

    @Override
    public void onSdkInitialized(final AppLovinSdkConfiguration appLovinSdkConfiguration) {
        safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_API_97afb67ec342c35dd2c0d5953ff59a2c(), "");
        // The flag is set before any listener runs, so a check of it made from inside a success
        // callback already sees the SDK as initialized.
        AppLovinAdapter.setSdkInitialized(true);
        // The list is static state owned by AppLovinAdapter and is fetched again for the clear
        // below. With nothing queued the loop does nothing, and only the flag changes.
        final Iterator<INetworkInitCallbackListener> iterator = AppLovinAdapter.getInitCallbackListeners().iterator();
        while (iterator.hasNext()) {
            safedk_INetworkInitCallbackListener_onNetworkInitCallbackSuccess_0c9b78e00de1dcada498f6566185df11(iterator.next());
        }
        // Because the list is emptied after the loop, the listeners notified here are not notified
        // again by a later onSdkInitialized call.
        AppLovinAdapter.getInitCallbackListeners().clear();
    }

    // SafeDK wrappers: each call runs only while the SDK is enabled, and is timed.
    public static void safedk_INetworkInitCallbackListener_onNetworkInitCallbackSuccess_0c9b78e00de1dcada498f6566185df11(final INetworkInitCallbackListener listener) {
        // The trace line is written through Logger.d before the enabled check, so it appears even
        // when the success callback is then skipped.
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/INetworkInitCallbackListener;->onNetworkInitCallbackSuccess()V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        final StartTimeStats instance = StartTimeStats.getInstance();
        // The same signature string is passed to startMeasure and stopMeasure, so the measurement
        // covers only the wrapped listener call.
        instance.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/INetworkInitCallbackListener;->onNetworkInitCallbackSuccess()V");
        listener.onNetworkInitCallbackSuccess();
        instance.stopMeasure("Lcom/ironsource/mediationsdk/INetworkInitCallbackListener;->onNetworkInitCallbackSuccess()V");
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

    public static IronLog safedk_getSField_IronLog_ADAPTER_API_97afb67ec342c35dd2c0d5953ff59a2c() {
        Logger.d("ironSource|SafeDK: SField> Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_API:Lcom/ironsource/mediationsdk/logger/IronLog;");
        // While the SDK is disabled, the caller gets the DexBridge.generateEmptyObject result
        // instead of IronLog.ADAPTER_API. The verbose helper checks the same flag and does not
        // call it.
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return (IronLog) DexBridge.generateEmptyObject("Lcom/ironsource/mediationsdk/logger/IronLog;");
        }
        final StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_API:Lcom/ironsource/mediationsdk/logger/IronLog;");
        final IronLog log = IronLog.ADAPTER_API;
        instance.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_API:Lcom/ironsource/mediationsdk/logger/IronLog;");
        return log;
    }
}
