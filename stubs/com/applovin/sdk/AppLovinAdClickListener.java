// Stand-in for the AppLovin SDK's listener of clicks on an ad.
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
