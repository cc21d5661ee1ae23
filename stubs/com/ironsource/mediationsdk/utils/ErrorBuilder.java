// Stand-in for the mediation host's error builders: a code for each kind of error, and a message
// made from the arguments.
package com.ironsource.mediationsdk.utils;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class ErrorBuilder {
    public static final int INIT_FAILED = 508;
    public static final int NO_ADS_TO_SHOW = 509;
    public static final int LOAD_FAILED = 510;
    public static final int UNSUPPORTED_BANNER_SIZE = 616;

    public static IronSourceError buildInitFailedError(String message, String adUnit) {
        return new IronSourceError(INIT_FAILED, adUnit + " init failed: " + message);
    }

    public static IronSourceError buildLoadFailedError(String adUnit, String providerName, String message) {
        return new IronSourceError(LOAD_FAILED, adUnit + " load failed for " + providerName + ": " + message);
    }

    public static IronSourceError buildLoadFailedError(String message) {
        return new IronSourceError(LOAD_FAILED, "load failed: " + message);
    }

    public static IronSourceError buildNoAdsToShowError(String adUnit) {
        return new IronSourceError(NO_ADS_TO_SHOW, adUnit + ": no ads to show");
    }

    public static IronSourceError unsupportedBannerSize(String providerName) {
        return new IronSourceError(UNSUPPORTED_BANNER_SIZE, providerName + ": unsupported banner size");
    }
}
