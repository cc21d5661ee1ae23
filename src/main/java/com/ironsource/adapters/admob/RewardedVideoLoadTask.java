/*
 * Starts a rewarded-video load for the config's adUnitId. Unlike the init task, it neither
 * initializes the adapter nor registers a listener.
 */
package com.ironsource.adapters.admob;

import org.json.JSONObject;

class RewardedVideoLoadTask implements Runnable {

    final AdMobAdapter adapter;
    final JSONObject config;

    RewardedVideoLoadTask(AdMobAdapter adapter, JSONObject config) {
        this.adapter = adapter;
        this.config = config;
    }

    @Override
    public void run() {
        adapter.loadRewardedVideoAd(config.optString("adUnitId"));
    }
}
