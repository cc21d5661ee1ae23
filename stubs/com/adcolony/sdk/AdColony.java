// Stand-in for the AdColony SDK, which can't be had here. Its rule: configure records the app, its
// zones and the options; a request for a configured zone fills, any other zone (or any zone before
// configure) is not filled. Answers come on the main thread, as the SDK's do.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AdColony {
    private static final Set<String> sZoneIds = new HashSet<>();
    private static Activity sActivity;
    private static String sAppId;
    private static AdColonyAppOptions sAppOptions;
    private static AdColonyRewardListener sRewardListener;

    public static String getSDKVersion() {
        return "4.1.4";
    }

    public static boolean configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
        sActivity = activity;
        sAppId = appId;
        sAppOptions = options;
        sZoneIds.addAll(Arrays.asList(zoneIds));
        return true;
    }

    public static boolean setAppOptions(AdColonyAppOptions options) {
        sAppOptions = options;
        return true;
    }

    /** The options that reached the SDK, by configure or setAppOptions. */
    public static AdColonyAppOptions getAppOptions() {
        return sAppOptions;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        sRewardListener = listener;
        return true;
    }

    static AdColonyRewardListener getRewardListener() {
        return sRewardListener;
    }

    public static boolean requestInterstitial(final String zoneId, final AdColonyInterstitialListener listener) {
        if (listener == null) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (isFilled(zoneId)) {
                    listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
                } else {
                    listener.onRequestNotFilled(new AdColonyZone(zoneId));
                }
            }
        });
        return true;
    }

    public static boolean requestAdView(final String zoneId, final AdColonyAdViewListener listener, final AdColonyAdSize size) {
        post(new Runnable() {
            @Override
            public void run() {
                if (isFilled(zoneId)) {
                    listener.onRequestFilled(new AdColonyAdView(sActivity, zoneId, size));
                } else {
                    listener.onRequestNotFilled(new AdColonyZone(zoneId));
                }
            }
        });
        return true;
    }

    private static boolean isFilled(String zoneId) {
        return sAppId != null && sZoneIds.contains(zoneId);
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
