/*
 * Caches an interstitial for one location, first making the shared ChartboostSingletonAdapter the
 * Chartboost delegate so the load's callbacks reach it.
 */
package com.ironsource.adapters.chartboost;

import com.chartboost.sdk.Chartboost;

class InterstitialLoadTask implements Runnable {
    final ChartboostAdapter adapter;
    final String locationId;
    
    InterstitialLoadTask(final ChartboostAdapter adapter, final String locationId) {
        this.adapter = adapter;
        this.locationId = locationId;
    }
    
    @Override
    public void run() {
        Chartboost.setDelegate(ChartboostSingletonAdapter.getInstance());
        Chartboost.cacheInterstitial(this.locationId);
    }
}
