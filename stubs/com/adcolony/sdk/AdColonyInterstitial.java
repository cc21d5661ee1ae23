// Stand-in for the AdColony SDK's full-screen ad of a zone. Showing it reports opened, a successful
// reward for its zone to the reward listener that is set, then closed; once shown or destroyed it
// has expired.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private final String mZoneID;
    private final AdColonyInterstitialListener mListener;
    private boolean mExpired;

    AdColonyInterstitial(String zoneID, AdColonyInterstitialListener listener) {
        mZoneID = zoneID;
        mListener = listener;
    }

    public String getZoneID() {
        return mZoneID;
    }

    public boolean isExpired() {
        return mExpired;
    }

    public boolean show() {
        if (mExpired) {
            return false;
        }
        mExpired = true;
        AdColony.post(new Runnable() {
            @Override
            public void run() {
                mListener.onOpened(AdColonyInterstitial.this);
                AdColonyRewardListener rewardListener = AdColony.getRewardListener();
                if (rewardListener != null) {
                    rewardListener.onReward(new AdColonyReward(mZoneID, true));
                }
                mListener.onClosed(AdColonyInterstitial.this);
            }
        });
        return true;
    }

    public boolean destroy() {
        mExpired = true;
        return true;
    }
}
