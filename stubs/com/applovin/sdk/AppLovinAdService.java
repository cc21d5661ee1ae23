// Stand-in for the AppLovin SDK's ad service: loads an ad by the rule stated in AppLovinSdk.
package com.applovin.sdk;

import android.text.TextUtils;

public class AppLovinAdService {
    AppLovinAdService() {
    }

    /** An empty zone id is the default zone. */
    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        boolean defaultZone = TextUtils.isEmpty(zoneId);
        boolean filled = defaultZone || zoneId.matches("[0-9a-fA-F]{16}");
        AppLovinSdk.post(() -> {
            if (filled) {
                listener.adReceived(new AppLovinAd(defaultZone ? null : zoneId));
            } else {
                listener.failedToReceiveAd(AppLovinErrorCodes.NO_FILL);
            }
        });
    }

    /** Loads from the default zone; every size has one. */
    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        loadNextAdForZoneId(null, listener);
    }
}
