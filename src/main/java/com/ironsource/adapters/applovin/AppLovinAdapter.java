/*
 * Connects the ironSource mediation layer to the AppLovin SDK for rewarded video, interstitial and
 * banner ads. One AppLovin SDK and its initialization state are static and shared by every adapter
 * instance, while each instance keeps its per-zone listeners, ads and views in maps keyed by zone
 * id. Init calls check the sdkKey, record the zone's listener and post a task to the main thread,
 * where initSdk creates the SDK once and queues the adapter until initialization completes.
 * onNetworkInitCallbackSuccess then preloads the rewarded zones and reports init success to the
 * interstitial and banner listeners. Load and show calls read the shared SDK, so they depend on an
 * init call having created it first.
 */
package com.ironsource.adapters.applovin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinErrorCodes;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.ironsource.mediationsdk.AbstractAdapter;
import com.ironsource.mediationsdk.AdapterUtils;
import com.ironsource.mediationsdk.INetworkInitCallbackListener;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerSmashListener;
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener;
import com.ironsource.mediationsdk.utils.ContextProvider;
import com.ironsource.mediationsdk.utils.ErrorBuilder;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

class AppLovinAdapter extends AbstractAdapter implements INetworkInitCallbackListener {

    private static final String VERSION = "4.3.2";
    /**
     * Both keys are read with optString, which returns an empty string for a missing key, so a
     * config without a zoneId falls under the default-zone key "".
     */
    private static final String SDK_KEY = "sdkKey";
    private static final String ZONE_ID = "zoneId";

    /**
     * Shared by every adapter instance: the SDK is created and initialized once per process, and
     * the adapters that asked for it while its initialization was pending wait in the set.
     */
    private static AppLovinSdk mAppLovinSdk;
    /**
     * Set true by the SDK init listener; initSdk reads it to decide whether to queue the adapter,
     * and fetchRewardedVideoForAutomaticLoad reads it to decide whether to load now.
     */
    private static boolean mSdkInitialized;
    /**
     * As a set, it queues an adapter at most once, so an adapter that calls initSdk from several
     * init tasks before initialization finishes still gets one success call.
     */
    private static final Set<INetworkInitCallbackListener> mInitCallbackListeners = new LinkedHashSet<>();

    // Every map is keyed by zone id, "" for the default zone.
    private final ConcurrentHashMap<String, RewardedVideoSmashListener> mZoneIdToRvListener = new ConcurrentHashMap<>();
    /**
     * Filled lazily by preloadRewardedVideo, which creates a zone's ad object on its first preload
     * and reuses it on every later one.
     */
    private final ConcurrentHashMap<String, AppLovinIncentivizedInterstitial> mZoneIdToRvAd = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, InterstitialSmashListener> mZoneIdToIsListener = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, AppLovinAd> mZoneIdToIsAd = new ConcurrentHashMap<>();
    /**
     * A zone becomes ready through this flag, and showInterstitial clears it. A zone without an
     * entry counts as not ready.
     */
    private final ConcurrentHashMap<String, Boolean> mZoneIdToIsAvailability = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, BannerSmashListener> mZoneIdToBannerListener = new ConcurrentHashMap<>();
    /**
     * These three banner maps are written together by BannerLoadTask and emptied together by
     * destroyBanner.
     */
    private final ConcurrentHashMap<String, AppLovinAdView> mZoneIdToBannerAdView = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, FrameLayout.LayoutParams> mZoneIdToBannerLayoutParams = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, ALBannerListener> mZoneIdToALBannerListener = new ConcurrentHashMap<>();

    /**
     * Instances come only from startAdapter.
     */
    private AppLovinAdapter(String providerName) {
        super(providerName);
        IronLog.INTERNAL.verbose("ctor");
    }

    // Get instance of AppLovinAdapter
    public static AppLovinAdapter startAdapter(String providerName) {
        return new AppLovinAdapter(providerName);
    }

    @Override
    public String getCoreSDKVersion() {
        return AppLovinSdk.VERSION;
    }

    @Override
    public String getVersion() {
        return VERSION;
    }

    @Override
    protected void setConsent(boolean consent) {
        IronLog.ADAPTER_API.verbose("consent = " + consent);
        AppLovinPrivacySettings.setHasUserConsent(consent, ContextProvider.getInstance().getApplicationContext());
    }

    /**
     * The SDK has initialized: what waited for it completes now, the rewarded zones load and the
     * interstitial and banner listeners get their init success.
     */
    @Override
    public void onNetworkInitCallbackSuccess() {
        // Rewarded listeners get no init-success call here; their zones start loading instead, and
        // availability is reported from that load.
        for (String zoneId : mZoneIdToRvListener.keySet()) {
            preloadRewardedVideo(this, zoneId);
        }
        for (InterstitialSmashListener listener : mZoneIdToIsListener.values()) {
            listener.onInterstitialInitSuccess();
        }
        for (BannerSmashListener listener : mZoneIdToBannerListener.values()) {
            listener.onBannerInitSuccess();
        }
    }

    /**
     * Used to init rewarded video: a missing sdkKey makes the zone unavailable, otherwise the zone
     * loads once the SDK is initialized.
     */
    @Override
    public void initRewardedVideo(String appKey, String userId, JSONObject config, RewardedVideoSmashListener listener) {
        String sdkKey = config.optString(SDK_KEY);
        String zoneId = config.optString(ZONE_ID);
        IronLog.ADAPTER_API.verbose("zoneId = " + zoneId);
        // A missing or empty key is reported as "not available" rather than as an init failure,
        // and the listener is not stored, so later fetches for this zone do nothing.
        if (TextUtils.isEmpty(sdkKey)) {
            listener.onRewardedVideoAvailabilityChanged(false);
            return;
        }
        // Stored before the task is posted, so a later onNetworkInitCallbackSuccess finds this
        // zone and preloads it.
        mZoneIdToRvListener.put(zoneId, listener);
        postOnMainThread(new RewardedVideoInitTask(this, sdkKey, userId, zoneId));
    }

    @Override
    public void fetchRewardedVideoForAutomaticLoad(JSONObject config, RewardedVideoSmashListener listener) {
        // Only a zone that init registered loads, and only once the SDK is initialized.
        String zoneId = config.optString(ZONE_ID);
        // Before initialization, the load is left to onNetworkInitCallbackSuccess, which preloads
        // every registered zone once the SDK is ready.
        if (mZoneIdToRvListener.containsKey(zoneId) && mSdkInitialized) {
            preloadRewardedVideo(this, zoneId);
        }
    }

    @Override
    public boolean isRewardedVideoAvailable(JSONObject config) {
        AppLovinIncentivizedInterstitial rvAd = mZoneIdToRvAd.get(config.optString(ZONE_ID));
        // A zone that was never preloaded has no ad object, so it reports false.
        return rvAd != null && rvAd.isAdReadyToDisplay();
    }

    @Override
    public void showRewardedVideo(JSONObject config, RewardedVideoSmashListener listener) {
        String zoneId = config.optString(ZONE_ID);
        IronLog.ADAPTER_API.verbose("zoneId = " + zoneId);
        // The four show listeners hold the adapter only, not the zone id.
        if (isRewardedVideoAvailable(config)) {
            mZoneIdToRvAd.get(zoneId).show(new RewardedVideoRewardListener(this), new RewardedVideoPlaybackListener(this),
                    new RewardedVideoDisplayListener(this), new RewardedVideoClickListener(this));
        } else {
            // A show with nothing ready reports the failure first, then tells the listener that
            // the zone is no longer available.
            listener.onRewardedVideoAdShowFailed(ErrorBuilder.buildNoAdsToShowError("Rewarded Video"));
            listener.onRewardedVideoAvailabilityChanged(false);
        }
    }

    @Override
    public void initInterstitial(String appKey, String userId, JSONObject config, InterstitialSmashListener listener) {
        // As with banners, the listener is not stored on this path, so
        // onNetworkInitCallbackSuccess will not report success to it.
        if (TextUtils.isEmpty(config.optString(SDK_KEY))) {
            listener.onInterstitialInitFailed(ErrorBuilder.buildInitFailedError("Missing params - " + SDK_KEY, "Interstitial"));
            return;
        }
        mZoneIdToIsListener.put(config.optString(ZONE_ID), listener);
        postOnMainThread(new InterstitialInitTask(this, config.optString(SDK_KEY), userId, listener));
    }

    /**
     * Loads the zone's interstitial, or the default zone's when the config has no zone id.
     */
    @Override
    public void loadInterstitial(JSONObject config, InterstitialSmashListener listener) {
        String zoneId = config.optString(ZONE_ID);
        IronLog.ADAPTER_API.verbose("zoneId = " + zoneId);
        if (TextUtils.isEmpty(zoneId)) {
            // The default-zone listener is constructed with the empty zone id, so its result is
            // kept under the "" key that isInterstitialReady and showInterstitial look up.
            mAppLovinSdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new InterstitialDefaultZoneLoadListener(this, zoneId, listener));
        } else {
            mAppLovinSdk.getAdService().loadNextAdForZoneId(zoneId, new InterstitialZoneLoadListener(this, zoneId, listener));
        }
    }

    @Override
    public boolean isInterstitialReady(JSONObject config) {
        // Comparing with Boolean.TRUE makes a missing entry (null) count as not ready.
        return Boolean.TRUE.equals(mZoneIdToIsAvailability.get(config.optString(ZONE_ID)));
    }

    /**
     * Shows the zone's loaded ad once: the zone is unavailable after it.
     */
    @Override
    public void showInterstitial(JSONObject config, InterstitialSmashListener listener) {
        String zoneId = config.optString(ZONE_ID);
        IronLog.ADAPTER_API.verbose("zoneId = " + zoneId);
        if (isInterstitialReady(config)) {
            AppLovinInterstitialAdDialog dialog = new AppLovinInterstitialAdDialog();
            dialog.setAdClickListener(new InterstitialClickListener(this));
            dialog.setAdDisplayListener(new InterstitialDisplayListener(this));
            dialog.setAdVideoPlaybackListener(new InterstitialPlaybackListener(this));
            dialog.showAndRender(mZoneIdToIsAd.get(zoneId));
            // Only the flag is cleared; the ad stays in the map. For example, after load → ready,
            // show → not ready, a second show fails with "no ads to show" until another load sets
            // the flag again.
            mZoneIdToIsAvailability.put(zoneId, false);
        } else {
            listener.onInterstitialAdShowFailed(ErrorBuilder.buildNoAdsToShowError("Interstitial"));
        }
    }

    @Override
    public void initBanners(String appKey, String userId, JSONObject config, BannerSmashListener listener) {
        if (TextUtils.isEmpty(config.optString(SDK_KEY))) {
            listener.onBannerInitFailed(ErrorBuilder.buildInitFailedError("Missing params - " + SDK_KEY, "Banner"));
            return;
        }
        mZoneIdToBannerListener.put(config.optString(ZONE_ID), listener);
        postOnMainThread(new BannerInitTask(this, config.optString(SDK_KEY), userId, listener));
    }

    /**
     * Loads a banner of the layout's size; a size without an AppLovin size fails the load.
     */
    @Override
    public void loadBanner(IronSourceBannerLayout banner, JSONObject config, BannerSmashListener listener) {
        String zoneId = config.optString(ZONE_ID);
        AppLovinAdSize adSize = getBannerSize(banner);
        IronLog.ADAPTER_API.verbose("zoneId = " + zoneId + ", size = " + banner.getSize().getDescription());
        // A size that getBannerSize cannot map fails the load at once, without storing the
        // listener or posting a task.
        if (adSize == null) {
            listener.onBannerAdLoadFailed(ErrorBuilder.unsupportedBannerSize(getProviderName()));
            return;
        }
        // Stored before posting, because the ALBannerListener created by the task reports every
        // event through this map.
        mZoneIdToBannerListener.put(zoneId, listener);
        postOnMainThread(new BannerLoadTask(this, zoneId, banner, adSize, listener));
    }

    @Override
    public void reloadBanner(IronSourceBannerLayout banner, JSONObject config, BannerSmashListener listener) {
        String zoneId = config.optString(ZONE_ID);
        IronLog.ADAPTER_API.verbose("zoneId = " + zoneId);
        // Both the view and the listener are looked up now, at call time, and both are null if the
        // zone has no stored banner, for example after destroyBanner.
        postOnMainThread(new BannerReloadTask(this, zoneId, mZoneIdToBannerAdView.get(zoneId), mZoneIdToALBannerListener.get(zoneId)));
    }

    @Override
    public void destroyBanner(JSONObject config) {
        String zoneId = config.optString(ZONE_ID);
        IronLog.ADAPTER_API.verbose("zoneId = " + zoneId);
        // Removing the view from the map returns it, so only a view that was actually stored gets
        // destroyed. The zone's BannerSmashListener is kept.
        AppLovinAdView adView = mZoneIdToBannerAdView.remove(zoneId);
        if (adView != null) {
            adView.destroy();
        }
        mZoneIdToBannerLayoutParams.remove(zoneId);
        mZoneIdToALBannerListener.remove(zoneId);
    }

    private static AppLovinAdSize getBannerSize(IronSourceBannerLayout banner) {
        // SMART maps to LEADER on a large screen and to BANNER otherwise. Any other description
        // returns null, which loadBanner turns into an unsupported-size failure.
        switch (banner.getSize().getDescription()) {
            case "BANNER":
                return AppLovinAdSize.BANNER;
            case "RECTANGLE":
                return AppLovinAdSize.MREC;
            case "SMART":
                return AdapterUtils.isLargeScreen(banner.getActivity()) ? AppLovinAdSize.LEADER : AppLovinAdSize.BANNER;
            default:
                return null;
        }
    }

    private static void postOnMainThread(Runnable runnable) {
        // post queues the task even when the caller is already on the main thread, so init and
        // load tasks always run after the calling method has returned.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * The load, click, display and ad-view event listener of one zone's banner: it reports to the
     * banner listener of that zone.
     */
    class ALBannerListener implements AppLovinAdLoadListener, AppLovinAdClickListener, AppLovinAdDisplayListener, AppLovinAdViewEventListener {
        /**
         * Every callback uses this id to look up the zone's current view, layout params and
         * listener in the adapter's maps.
         */
        private final String mZoneId;

        ALBannerListener(String zoneId) {
            mZoneId = zoneId;
        }

        @Override
        public void adReceived(AppLovinAd ad) {
            IronLog.ADAPTER_CALLBACK.verbose("zoneId = " + mZoneId);
            AppLovinAdView adView = mZoneIdToBannerAdView.get(mZoneId);
            // The view that BannerLoadTask stored under this zone renders the ad. The banner
            // listener then receives that view with the layout params stored alongside it.
            adView.renderAd(ad);
            mZoneIdToBannerListener.get(mZoneId).onBannerAdLoaded(adView, mZoneIdToBannerLayoutParams.get(mZoneId));
        }

        @Override
        public void failedToReceiveAd(int errorCode) {
            IronLog.ADAPTER_CALLBACK.verbose("zoneId = " + mZoneId + ", error = " + errorCode);
            // The AppLovin code is passed through unchanged as the IronSourceError code. Only the
            // message is mapped.
            mZoneIdToBannerListener.get(mZoneId).onBannerAdLoadFailed(new IronSourceError(errorCode, getErrorMessage(AppLovinAdapter.this, errorCode)));
        }

        @Override
        public void adClicked(AppLovinAd ad) {
            mZoneIdToBannerListener.get(mZoneId).onBannerAdClicked();
        }

        @Override
        public void adDisplayed(AppLovinAd ad) {
            // Display and hide events are only logged and are not forwarded to the banner
            // listener.
            IronLog.ADAPTER_CALLBACK.verbose("displayed, zoneId = " + mZoneId);
        }

        @Override
        public void adHidden(AppLovinAd ad) {
            IronLog.ADAPTER_CALLBACK.verbose("hidden, zoneId = " + mZoneId);
        }

        @Override
        public void adOpenedFullscreen(AppLovinAd ad, AppLovinAdView adView) {
            // Fullscreen open, fullscreen close and leaving the application map to presented,
            // dismissed and left-application on the zone's banner listener.
            mZoneIdToBannerListener.get(mZoneId).onBannerAdScreenPresented();
        }

        @Override
        public void adClosedFullscreen(AppLovinAd ad, AppLovinAdView adView) {
            mZoneIdToBannerListener.get(mZoneId).onBannerAdScreenDismissed();
        }

        @Override
        public void adLeftApplication(AppLovinAd ad, AppLovinAdView adView) {
            mZoneIdToBannerListener.get(mZoneId).onBannerAdLeftApplication();
        }
    }

    // The names by which the classes beside this one reach the adapter's state

    static boolean isSdkInitialized() {
        return mSdkInitialized;
    }

    static void setSdkInitialized(boolean initialized) {
        mSdkInitialized = initialized;
    }

    static Set<INetworkInitCallbackListener> getInitCallbackListeners() {
        return mInitCallbackListeners;
    }

    static AppLovinSdk getAppLovinSdk() {
        return mAppLovinSdk;
    }

    /**
     * Creates the SDK for the key with the user id and starts its initialization, once per
     * process; while it is not done, the adapter waits for it.
     */
    static void initSdk(AppLovinAdapter adapter, String sdkKey, String userId) {
        // Only the first call creates the SDK, so the first sdkKey and user id are used for the
        // whole process. Later calls, even with another key, reuse that SDK.
        if (mAppLovinSdk == null) {
            IronLog.ADAPTER_API.verbose("sdkKey = " + sdkKey);
            mAppLovinSdk = AppLovinSdk.getInstance(sdkKey);
            mAppLovinSdk.setUserIdentifier(userId);
            // The init listener holds the first adapter, but on completion it notifies every
            // adapter queued in the set.
            mAppLovinSdk.initializeSdk(new AppLovinSdkInitListener(adapter));
        }
        // This check is separate from the creation above, so the adapter that creates the SDK is
        // queued too. Once initialization has finished, nothing is queued, and the calling task
        // reports success itself.
        if (!mSdkInitialized) {
            mInitCallbackListeners.add(adapter);
        }
    }

    /** Preloads the zone's rewarded ad. */
    static void preloadRewardedVideo(AppLovinAdapter adapter, String zoneId) {
        IronLog.INTERNAL.verbose("zoneId = " + zoneId);
        AppLovinIncentivizedInterstitial rvAd = adapter.mZoneIdToRvAd.get(zoneId);
        if (rvAd == null) {
            rvAd = AppLovinIncentivizedInterstitial.create(zoneId, mAppLovinSdk);
            adapter.mZoneIdToRvAd.put(zoneId, rvAd);
        }
        // Each call starts a new preload with a fresh load listener, including on an ad object
        // that already exists.
        rvAd.preload(new RewardedVideoLoadListener(adapter, zoneId));
    }

    static String getZoneId(AppLovinAdapter adapter, AppLovinAd ad) {
        // A null or empty zone id from the ad both map to "", matching the key that optString
        // gives a config with no zone.
        return TextUtils.isEmpty(ad.getZoneId()) ? "" : ad.getZoneId();
    }

    static String getErrorMessage(AppLovinAdapter adapter, int errorCode) {
        // Every code other than NO_FILL gets the message "Unknown error".
        return errorCode == AppLovinErrorCodes.NO_FILL ? "No fill" : "Unknown error";
    }

    static ConcurrentHashMap<String, RewardedVideoSmashListener> getRewardedVideoListeners(AppLovinAdapter adapter) {
        return adapter.mZoneIdToRvListener;
    }

    static ConcurrentHashMap<String, InterstitialSmashListener> getInterstitialListeners(AppLovinAdapter adapter) {
        return adapter.mZoneIdToIsListener;
    }

    static ConcurrentHashMap<String, AppLovinAd> getInterstitialAds(AppLovinAdapter adapter) {
        return adapter.mZoneIdToIsAd;
    }

    static ConcurrentHashMap<String, Boolean> getInterstitialAvailability(AppLovinAdapter adapter) {
        return adapter.mZoneIdToIsAvailability;
    }

    /** The banner's layout params, from its AppLovin size in dp, centered. */
    static FrameLayout.LayoutParams createBannerLayoutParams(AppLovinAdapter adapter, ISBannerSize size, AppLovinAdSize adSize, Activity activity) {
        // The ironSource size is used only for this log; both dimensions come from the AppLovin
        // size, converted from dp to pixels for the activity.
        IronLog.INTERNAL.verbose("size = " + size.getDescription());
        return new FrameLayout.LayoutParams(AdapterUtils.dpToPixels(activity, adSize.getWidth()),
                AdapterUtils.dpToPixels(activity, adSize.getHeight()), Gravity.CENTER);
    }

    static ConcurrentHashMap<String, AppLovinAdView> getBannerAdViews(AppLovinAdapter adapter) {
        return adapter.mZoneIdToBannerAdView;
    }

    static ConcurrentHashMap<String, FrameLayout.LayoutParams> getBannerLayoutParams(AppLovinAdapter adapter) {
        return adapter.mZoneIdToBannerLayoutParams;
    }

    static ConcurrentHashMap<String, ALBannerListener> getALBannerListeners(AppLovinAdapter adapter) {
        return adapter.mZoneIdToALBannerListener;
    }
}
