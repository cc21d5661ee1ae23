/*
 * Adapts the AdMob SDK to the host's AbstractAdapter contract for rewarded video, interstitial and
 * banner units, each keyed by the adUnitId value of its config. The public init, load, show,
 * reload and destroy calls post a task to the main looper and return at once, so results reach the
 * smash listeners later. Two cases fail synchronously instead: an interstitial init without an ad
 * unit ID and a banner load with an unsupported size. Per-unit ads, listeners, availability flags
 * and banner views live in concurrent maps that the task and callback classes in this package
 * reach through the accessors at the end. SDK initialization is guarded by a static flag shared by
 * all instances.
 */
package com.ironsource.adapters.admob;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.ironsource.mediationsdk.AbstractAdapter;
import com.ironsource.mediationsdk.AdapterUtils;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.BannerSmashListener;
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener;
import com.ironsource.mediationsdk.utils.ContextProvider;
import com.ironsource.mediationsdk.utils.ErrorBuilder;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

class AdMobAdapter extends AbstractAdapter {

    private static final String VERSION = "4.3.2";
    private static final String AD_UNIT_ID = "adUnitId";

    static final int RV_NOT_READY_ERROR_CODE = 101;
    static final int IS_NOT_READY_ERROR_CODE = 102;
    static final int BN_FAILED_TO_RELOAD_ERROR_CODE = 103;

    /**
     * Shared by every adapter instance. Once set, it stays set for the life of the process, so
     * MobileAds.initialize runs at most once.
     */
    private static final AtomicBoolean mDidInitSdk = new AtomicBoolean(false);

    /**
     * Every map is keyed by the adUnitId string from a config; configs without that key all share
     * the single entry for optString's default.
     */
    private final ConcurrentHashMap<String, RewardedAd> mAdUnitIdToRewardedAd = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, RewardedVideoSmashListener> mAdUnitIdToRvListener = new ConcurrentHashMap<>();
    /**
     * Values may be absent; the availability checks treat an absent entry and FALSE alike.
     */
    private final ConcurrentHashMap<String, Boolean> mAdUnitIdToRvAvailability = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, InterstitialAd> mAdUnitIdToInterstitialAd = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, InterstitialSmashListener> mAdUnitIdToIsListener = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Boolean> mAdUnitIdToIsAvailability = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, AdView> mAdUnitIdToBannerAdView = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, BannerSmashListener> mAdUnitIdToBannerListener = new ConcurrentHashMap<>();

    /**
     * Private, so instances come only from startAdapter, which ExampleHost reaches by reflection.
     */
    private AdMobAdapter(String providerName) {
        super(providerName);
    }

    // Get instance of AdMobAdapter
    public static AdMobAdapter startAdapter(String providerName) {
        return new AdMobAdapter(providerName);
    }

    @Override
    public String getCoreSDKVersion() {
        // Reported straight from the AdMob SDK, unlike getVersion, which returns this adapter's
        // own constant.
        return MobileAds.getVersionString();
    }

    @Override
    public String getVersion() {
        return VERSION;
    }

    void initialize(String appId) {
        // Only the first caller reaches the SDK. The app ID is only logged.
        if (mDidInitSdk.compareAndSet(false, true)) {
            IronLog.ADAPTER_API.verbose("appId = " + appId);
            MobileAds.initialize(ContextProvider.getInstance().getApplicationContext(), new AdMobSdkInitListener(this));
        }
    }

    /**
     * Used to init rewarded video: the task initializes the SDK and starts the first load, whose
     * result is reported as availability.
     */
    @Override
    public void initRewardedVideo(String appKey, String userId, JSONObject config, RewardedVideoSmashListener listener) {
        // Because the task is posted, its work runs on the main thread after this method returns,
        // even when the caller is already on the main thread.
        postOnUIThread(new RewardedVideoInitTask(this, config, listener));
    }

    @Override
    public void fetchRewardedVideoForAutomaticLoad(JSONObject config, RewardedVideoSmashListener listener) {
        // The listener argument is not passed on; the load task receives only the config.
        postOnUIThread(new RewardedVideoLoadTask(this, config));
    }

    @Override
    public void showRewardedVideo(JSONObject config, RewardedVideoSmashListener listener) {
        postOnUIThread(new RewardedVideoShowTask(this, config, listener));
    }

    @Override
    public boolean isRewardedVideoAvailable(JSONObject config) {
        // Example: once unit "a" is marked TRUE, a config with adUnitId "a" gives true, and any
        // unknown unit gives false. A null config throws NullPointerException.
        return Boolean.TRUE.equals(mAdUnitIdToRvAvailability.get(config.optString(AD_UNIT_ID)));
    }

    void loadRewardedVideoAd(String adUnitId) {
        // A new ad replaces the one kept for the unit, so a shown ad is never loaded again.
        RewardedAd rewardedAd = new RewardedAd(ContextProvider.getInstance().getCurrentActiveActivity(), adUnitId);
        mAdUnitIdToRewardedAd.put(adUnitId, rewardedAd);
        // Each load builds a fresh AdRequest and a callback bound to this adUnitId.
        rewardedAd.loadAd(createAdRequest(this), new RewardedVideoLoadCallback(this, adUnitId));
    }

    RewardedAdCallback getAdCallback(String adUnitId) {
        // Each call returns a new callback object bound to the given unit.
        return new RewardedVideoShowCallback(this, adUnitId);
    }

    /**
     * Used to init interstitial. Without an ad unit ID the init fails at once.
     */
    @Override
    public void initInterstitial(String appKey, String userId, JSONObject config, InterstitialSmashListener listener) {
        String adUnitId = config.optString(AD_UNIT_ID);
        // TextUtils.isEmpty also treats optString's default for a missing key as empty, so such a
        // config fails here, synchronously, and nothing is posted.
        if (TextUtils.isEmpty(adUnitId)) {
            listener.onInterstitialInitFailed(ErrorBuilder.buildInitFailedError("Missing params - " + AD_UNIT_ID, "Interstitial"));
            return;
        }

        postOnUIThread(new InterstitialInitTask(this, config, adUnitId, listener));
    }

    @Override
    public void loadInterstitial(JSONObject config, InterstitialSmashListener listener) {
        postOnUIThread(new InterstitialLoadTask(this, config, listener));
    }

    @Override
    public void showInterstitial(JSONObject config, InterstitialSmashListener listener) {
        postOnUIThread(new ShowInterstitialTask(this, config, listener));
    }

    @Override
    public boolean isInterstitialReady(JSONObject config) {
        return Boolean.TRUE.equals(mAdUnitIdToIsAvailability.get(config.optString(AD_UNIT_ID)));
    }

    @Override
    public void initBanners(String appKey, String userId, JSONObject config, BannerSmashListener listener) {
        postOnUIThread(new BannerInitTask(this, config, listener));
    }

    /**
     * Used to load banner. A size that AdMob can't serve fails the load at once.
     */
    @Override
    public void loadBanner(IronSourceBannerLayout banner, JSONObject config, BannerSmashListener listener) {
        // getAdSize runs on the caller's thread, so an unservable size is rejected before any task
        // is posted.
        AdSize adSize = getAdSize(banner);
        if (adSize == null) {
            listener.onBannerAdLoadFailed(ErrorBuilder.unsupportedBannerSize(getProviderName()));
            return;
        }

        postOnUIThread(new AdMobBannerLoadTask(this, banner, adSize, config.optString(AD_UNIT_ID), listener));
    }

    @Override
    public void reloadBanner(IronSourceBannerLayout banner, JSONObject config, BannerSmashListener listener) {
        // Only the config and ad unit ID are handed on; the banner and listener arguments are
        // dropped.
        postOnUIThread(new AdMobBannerReloadTask(this, config, config.optString(AD_UNIT_ID)));
    }

    @Override
    public void destroyBanner(JSONObject config) {
        postOnUIThread(new AdMobBannerDestroyTask(this, config));
    }

    private static AdSize getAdSize(IronSourceBannerLayout banner) {
        // SMART is resolved against the layout's activity: LEADERBOARD on a large screen, BANNER
        // otherwise. CUSTOM is not served.
        switch (banner.getSize().getDescription()) {
            case "BANNER":
                return AdSize.BANNER;
            case "LARGE":
                return AdSize.LARGE_BANNER;
            case "RECTANGLE":
                return AdSize.MEDIUM_RECTANGLE;
            case "SMART":
                return AdapterUtils.isLargeScreen(banner.getActivity()) ? AdSize.LEADERBOARD : AdSize.BANNER;
            default:
                return null;
        }
    }

    String getErrorMessage(int errorCode) {
        // Only the invalid-request and no-fill codes get their own text; every other AdRequest
        // code maps to "Unknown error".
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                return "Invalid request";
            case AdRequest.ERROR_CODE_NO_FILL:
                return "No fill";
            default:
                return "Unknown error";
        }
    }

    private static void postOnUIThread(Runnable runnable) {
        // A new main-looper Handler is made per call; posted runnables run later on the main
        // thread in posting order.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // The names by which the classes beside this one reach the adapter's state

    ConcurrentHashMap<String, RewardedAd> getRewardedAds() { return mAdUnitIdToRewardedAd; }

    ConcurrentHashMap<String, RewardedVideoSmashListener> getRewardedVideoListeners() { return mAdUnitIdToRvListener; }

    ConcurrentHashMap<String, Boolean> getRewardedVideoAvailability() { return mAdUnitIdToRvAvailability; }

    /**
     * Accessors, static or not, return the live maps, so changes made through them change this
     * adapter's state.
     */
    static ConcurrentHashMap<String, InterstitialAd> getInterstitialAds(AdMobAdapter adapter) { return adapter.mAdUnitIdToInterstitialAd; }

    /**
     * The config argument is unused; the listener is tied only to the adapter and unit.
     */
    static AdListener createInterstitialListener(AdMobAdapter adapter, JSONObject config, String adUnitId) { return new InterstitialAdListener(adapter, adUnitId); }

    static ConcurrentHashMap<String, InterstitialSmashListener> getInterstitialListeners(AdMobAdapter adapter) { return adapter.mAdUnitIdToIsListener; }

    static ConcurrentHashMap<String, Boolean> getInterstitialAvailability(AdMobAdapter adapter) { return adapter.mAdUnitIdToIsAvailability; }

    /**
     * Returns null when no interstitial is stored for the config's unit.
     */
    InterstitialAd getInterstitialAd(JSONObject config) { return mAdUnitIdToInterstitialAd.get(config.optString(AD_UNIT_ID)); }

    /**
     * The adapter argument is unused, and each call builds a new request with no options set.
     */
    static AdRequest createAdRequest(AdMobAdapter adapter) { return new AdRequest.Builder().build(); }

    static ConcurrentHashMap<String, AdView> getBannerViews(AdMobAdapter adapter) { return adapter.mAdUnitIdToBannerAdView; }

    ConcurrentHashMap<String, BannerSmashListener> getBannerListeners() { return mAdUnitIdToBannerListener; }

    static AdListener createBannerListener(AdMobAdapter adapter, AdView adView, String adUnitId) { return new BannerAdListener(adapter, adUnitId, adView); }
}
