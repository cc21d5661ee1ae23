// Stand-in for the AppLovin SDK's configuration, handed over once it is initialized.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() {
    }
}
