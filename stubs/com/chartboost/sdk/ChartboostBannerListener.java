// Stand-in for the Chartboost SDK's banner listener: the outcome of a banner's cache, null error when cached.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

public interface ChartboostBannerListener {
    void onAdCached(ChartboostBanner banner, CBError.CBImpressionError error);
}
