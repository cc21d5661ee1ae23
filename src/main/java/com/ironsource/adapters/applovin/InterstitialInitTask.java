package com.ironsource.adapters.applovin;

import com.ironsource.mediationsdk.sdk.InterstitialSmashListener;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Runnable that calls initSdk with the captured SDK key and user id, then may report
 * interstitial init success to the captured listener.
 */
class InterstitialInitTask implements Runnable {
    final AppLovinAdapter adapter;
    final InterstitialSmashListener listener;
    final String sdkKey;
    final String userId;
    
    InterstitialInitTask(final AppLovinAdapter adapter, final String sdkKey, final String userId, final InterstitialSmashListener listener) {
        this.adapter = adapter;
        this.sdkKey = sdkKey;
        this.userId = userId;
        this.listener = listener;
    }
    
    public void run() {
        AppLovinAdapter.initSdk(this.adapter, this.sdkKey, this.userId);
        // Success is reported only when isSdkInitialized() returns true after initSdk has run.
        // Otherwise this run reports nothing, neither success nor failure.
        if (AppLovinAdapter.isSdkInitialized()) {
            safedk_InterstitialSmashListener_onInterstitialInitSuccess_eb532f7e738c1af44da5fb729b0a32da(this.listener);
        }
    }

    public static void safedk_InterstitialSmashListener_onInterstitialInitSuccess_eb532f7e738c1af44da5fb729b0a32da(final InterstitialSmashListener listener) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialInitSuccess()V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        final StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialInitSuccess()V");
        listener.onInterstitialInitSuccess();
        stats.stopMeasure("Lcom/ironsource/mediationsdk/sdk/InterstitialSmashListener;->onInterstitialInitSuccess()V");
    }
}
