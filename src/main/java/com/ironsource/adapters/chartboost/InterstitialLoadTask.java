package com.ironsource.adapters.chartboost;

import com.chartboost.sdk.Chartboost;

class InterstitialLoadTask implements Runnable {
    final ChartboostAdapter this$0;
    final String val$locationId;
    
    InterstitialLoadTask(final ChartboostAdapter this$0, final String val$locationId) {
        this.this$0 = this$0;
        this.val$locationId = val$locationId;
    }
    
    @Override
    public void run() {
        // The delegate is set before caching, so callbacks for this request reach the singleton.
        Chartboost.setDelegate(ChartboostSingletonAdapter.getInstance());
        Chartboost.cacheInterstitial(this.val$locationId);
    }
}
