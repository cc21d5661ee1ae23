// Stand-in for the AppLovin SDK's error codes: the one its loads give.
package com.applovin.sdk;

public class AppLovinErrorCodes {
    public static final int NO_FILL = 204;
}
