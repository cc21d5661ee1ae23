package com.privotec.ttplugins.tt_plugins_banners.providers;

import android.content.Context;

/**
 * The example's way in to TTPForwardConsentBanners.setConsent, which is protected: a class in its
 * package, as the app's own plug-in code is.
 */
public class ExampleConsent {
    public static void setConsent(Context context, boolean gotConsent, boolean isUA, String consentString, boolean isGrantLimitedAdsTrack) {
        TTPForwardConsentBanners.sharedInstance().setConsent(context, gotConsent, isUA, consentString, isGrantLimitedAdsTrack, null);
    }
}
