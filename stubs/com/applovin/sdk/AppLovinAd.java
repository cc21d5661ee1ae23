// Stand-in for the AppLovin SDK's ad: the zone it came from, null for the default zone.
package com.applovin.sdk;

public class AppLovinAd {
    private final String mZoneId;

    AppLovinAd(String zoneId) {
        mZoneId = zoneId;
    }

    public String getZoneId() {
        return mZoneId;
    }
}
