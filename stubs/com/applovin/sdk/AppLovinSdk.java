// Stand-in for the AppLovin SDK, which can't be had here. Its rule: a load for a zone id of 16 hex
// digits fills with an ad of that zone, a load for the default zone (no zone id) fills with an ad
// of no zone, any other zone id gets the no-fill code. Showing an ad reports it displayed, its
// video begun and ended fully watched, for a rewarded ad the verified reward, then hidden. There
// is one SDK per key; every answer comes on the main thread, as the SDK's do.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class AppLovinSdk {
    public static final String VERSION = "9.12.0";
    private static final Map<String, AppLovinSdk> sInstances = new HashMap<>();
    private final AppLovinAdService mAdService = new AppLovinAdService();
    private String mUserIdentifier;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static AppLovinSdk getInstance(String sdkKey) {
        return sInstances.computeIfAbsent(sdkKey, key -> new AppLovinSdk());
    }

    public void setUserIdentifier(String userIdentifier) {
        mUserIdentifier = userIdentifier;
    }

    /** The user that rewards are verified for. */
    public String getUserIdentifier() {
        return mUserIdentifier;
    }

    public void initializeSdk(SdkInitializationListener listener) {
        post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }

    public AppLovinAdService getAdService() {
        return mAdService;
    }

    /** Runs on the main thread, where the SDK answers. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
