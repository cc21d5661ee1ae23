// Stand-in for the Chartboost SDK, which can't be had here. Its rule: a cache made before
// startWithAppId fails with SESSION_NOT_STARTED, one for an empty location with INVALID_LOCATION,
// one for a location whose name starts with "NoFill" with NO_AD_FOUND; any other location caches.
// The start reports didInitialize; a shown interstitial reports displayed, dismissed and closed,
// and is cached again only while auto-caching is on. Callbacks come on the main thread.
package com.chartboost.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.chartboost.sdk.Model.CBError.CBImpressionError;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Chartboost {
    public enum CBFramework { CBFrameworkUnity }

    public enum CBMediation { CBMediationironSource }

    private static final Map<String, String> sSettings = new ConcurrentHashMap<>();
    private static final Set<String> sInterstitials = ConcurrentHashMap.newKeySet();
    private static ChartboostDelegate sDelegate;
    private static int sStarts;

    public static String getSDKVersion() {
        return "8.2.1";
    }

    public static void startWithAppId(Context context, String appId, String appSignature) {
        sStarts++;
        sSettings.put("appId", appId);
        post(() -> sDelegate.didInitialize());
    }

    public static void setDelegate(ChartboostDelegate delegate) {
        sDelegate = delegate;
    }

    public static void setDataUseConsent(boolean consent) {
        sSettings.put("consent", String.valueOf(consent));
    }

    public static void setFramework(CBFramework framework, String version) {
        sSettings.put("framework", framework + " " + version);
    }

    public static void setMediation(CBMediation mediation, String libraryVersion, String adapterVersion) {
        sSettings.put("mediation", mediation + " " + libraryVersion + " " + adapterVersion);
    }

    public static void setCustomId(String customId) {
        sSettings.put("customId", customId);
    }

    public static void setAutoCacheAds(boolean autoCacheAds) {
        sSettings.put("autoCacheAds", String.valueOf(autoCacheAds));
    }

    /** What the app has set (appId, consent, framework, mediation, customId, autoCacheAds). */
    public static String getSetting(String name) {
        return sSettings.get(name);
    }

    public static int getStartCount() {
        return sStarts;
    }

    public static void cacheInterstitial(final String location) {
        final CBImpressionError error = getCacheError(location);
        post(() -> {
            if (error != null) {
                sDelegate.didFailToLoadInterstitial(location, error);
            } else {
                sInterstitials.add(location);
                sDelegate.didCacheInterstitial(location);
            }
        });
    }

    public static boolean hasInterstitial(String location) {
        return sInterstitials.contains(location);
    }

    public static void showInterstitial(final String location) {
        if (sInterstitials.remove(location)) {
            post(() -> {
                sDelegate.didDisplayInterstitial(location);
                sDelegate.didDismissInterstitial(location);
                sDelegate.didCloseInterstitial(location);
            });
            if (!"false".equals(sSettings.get("autoCacheAds"))) {
                cacheInterstitial(location);
            }
        }
    }

    static CBImpressionError getCacheError(String location) {
        if (!sSettings.containsKey("appId")) {
            return CBImpressionError.SESSION_NOT_STARTED;
        }
        if (TextUtils.isEmpty(location)) {
            return CBImpressionError.INVALID_LOCATION;
        }
        return location.startsWith("NoFill") ? CBImpressionError.NO_AD_FOUND : null;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
