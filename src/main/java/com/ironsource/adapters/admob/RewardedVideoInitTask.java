/*
 * Initializes the adapter with the config's app id, registers the rewarded-video listener under
 * the config's ad unit id, and then starts a load for that unit, so the listener is in the map
 * before the load begins.
 */
package com.ironsource.adapters.admob;

import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener;

import org.json.JSONObject;

class RewardedVideoInitTask implements Runnable {

    final AdMobAdapter adapter;
    final JSONObject config;
    final RewardedVideoSmashListener listener;

    RewardedVideoInitTask(AdMobAdapter adapter, JSONObject config, RewardedVideoSmashListener listener) {
        this.adapter = adapter;
        this.config = config;
        this.listener = listener;
    }

    @Override
    public void run() {
        adapter.initialize(config.optString("appId"));

        // optString returns an empty string when the key is missing, and that empty string is
        // still used as both the map key and the load target.
        String adUnitId = config.optString("adUnitId");
        adapter.getRewardedVideoListeners().put(adUnitId, listener);
        adapter.loadRewardedVideoAd(adUnitId);
    }
}
