/*
 * Initializes the AdMob adapter with the app id from the banner configuration, then reports banner
 * initialization success to the ironSource listener. It runs as a Runnable, on whatever thread
 * executes it. The listener call passes through a SafeDK wrapper, which skips both the call and
 * its timing when com.supersonicads is disabled.
 */
package com.ironsource.adapters.admob;

import com.ironsource.mediationsdk.sdk.BannerSmashListener;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import org.json.JSONObject;

class BannerInitTask
implements Runnable {
    final AdMobAdapter adapter;
    final JSONObject config;
    final BannerSmashListener listener;

    BannerInitTask(AdMobAdapter adapter, JSONObject config, BannerSmashListener listener) {
        this.adapter = adapter;
        this.config = config;
        this.listener = listener;
    }

    public void run() {
        // optString does not throw for a missing appId key; it returns its default, and that value
        // is passed to initialize unchanged.
        this.adapter.initialize(this.config.optString("appId"));
        // Reached only when initialize returns normally, so an exception there means the listener
        // hears nothing.
        safedk_BannerSmashListener_onBannerInitSuccess_a59665e6a8321e57bb0bbbb0faec5cff(this.listener);
    }

    // SafeDK wrapper: notifies only while the ironSource SDK is enabled, measuring the call time
    public static void safedk_BannerSmashListener_onBannerInitSuccess_a59665e6a8321e57bb0bbbb0faec5cff(BannerSmashListener listener) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerInitSuccess()V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerInitSuccess()V");
        listener.onBannerInitSuccess();
        instance.stopMeasure("Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerInitSuccess()V");
    }
}
