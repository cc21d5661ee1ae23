// Stand-in for the AdColony SDK's app options: consent, user id and user metadata.
package com.adcolony.sdk;

public class AdColonyAppOptions {
    private String mGDPRConsentString;
    private boolean mGDPRRequired;
    private String mUserID;
    private AdColonyUserMetadata mUserMetadata;

    public AdColonyAppOptions setGDPRConsentString(String consentString) {
        mGDPRConsentString = consentString;
        return this;
    }

    public String getGDPRConsentString() {
        return mGDPRConsentString;
    }

    public AdColonyAppOptions setGDPRRequired(boolean required) {
        mGDPRRequired = required;
        return this;
    }

    public boolean getGDPRRequired() {
        return mGDPRRequired;
    }

    public AdColonyAppOptions setUserID(String userID) {
        mUserID = userID;
        return this;
    }

    public String getUserID() {
        return mUserID;
    }

    public AdColonyAppOptions setUserMetadata(AdColonyUserMetadata userMetadata) {
        mUserMetadata = userMetadata;
        return this;
    }

    public AdColonyUserMetadata getUserMetadata() {
        return mUserMetadata;
    }
}
