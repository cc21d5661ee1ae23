// Stand-in for the AdColony SDK's reward for a watched ad of a zone.
package com.adcolony.sdk;

public class AdColonyReward {
    private final String mZoneID;
    private final boolean mSuccess;

    AdColonyReward(String zoneID, boolean success) {
        mZoneID = zoneID;
        mSuccess = success;
    }

    public String getZoneID() {
        return mZoneID;
    }

    public boolean success() {
        return mSuccess;
    }
}
