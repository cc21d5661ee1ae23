// Stand-in for the AdColony SDK's user metadata: age and gender.
package com.adcolony.sdk;

public class AdColonyUserMetadata {
    private int mUserAge;
    private String mUserGender;

    public AdColonyUserMetadata setUserAge(int age) {
        mUserAge = age;
        return this;
    }

    public int getUserAge() {
        return mUserAge;
    }

    public AdColonyUserMetadata setUserGender(String gender) {
        mUserGender = gender;
        return this;
    }

    public String getUserGender() {
        return mUserGender;
    }
}
