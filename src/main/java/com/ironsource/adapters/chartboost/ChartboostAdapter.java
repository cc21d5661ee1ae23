/*
 * Connects the mediation layer's interstitial and banner calls to the Chartboost SDK. Init for
 * either ad type checks the app id and signature in the config, queues the listener's success as a
 * Runnable, and posts ChartboostSdkInitTask plus a follow-up check to the main thread. The SDK's
 * init callback reaches ChartboostSingletonAdapter, which drains each waiting adapter's queue
 * through onNetworkInitCallbackSuccess. Interstitial listeners sit in a static map keyed by
 * location, which the delegate reads on each callback. Banners and their listeners sit in two
 * per-instance maps keyed by location, filled on load and emptied by BannerDestroyTask. Work that
 * touches the SDK is posted to the main looper, and the package-level getters at the end give the
 * task classes access to this state.
 */
package com.ironsource.adapters.chartboost;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostBanner;
import com.chartboost.sdk.ChartboostBannerListener;
import com.chartboost.sdk.Model.CBError;
import com.ironsource.mediationsdk.AbstractAdapter;
import com.ironsource.mediationsdk.AdapterUtils;
import com.ironsource.mediationsdk.INetworkInitCallbackListener;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerSmashListener;
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener;
import com.ironsource.mediationsdk.utils.ErrorBuilder;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

class ChartboostAdapter extends AbstractAdapter implements INetworkInitCallbackListener {

    static final String VERSION = "4.3.3";
    private static final String APP_ID = "appID";
    private static final String APP_SIGNATURE = "appSignature";
    private static final String AD_LOCATION = "adLocation";

    // The SDK is one per process: its start, the consent given before it, the adapters waiting for
    // its init callback and whether that callback has come are shared by every adapter instance.
    private static final AtomicBoolean mAlreadyInitiated = new AtomicBoolean(false);
    /**
     * Null means no consent has been given yet; ChartboostSdkInitTask applies the stored value at
     * start only when it is non-null.
     */
    private static Boolean mConsent;
    /**
     * A set, so the same adapter added by several init calls appears once and is notified once per
     * didInitialize.
     */
    private static final Set<ChartboostAdapter> mWaitingAdapters = ConcurrentHashMap.newKeySet();
    /**
     * Volatile so that the main-thread check in init and ChartboostSdkInitTask see the true
     * written by didInitialize; no shown code sets it back to false.
     */
    static volatile boolean mDidInitSuccess;
    // The SDK caches interstitials by location for the process and has one delegate, which finds
    // the listener of a location here.
    static final ConcurrentHashMap<String, InterstitialSmashListener> mLocationToIsListener = new ConcurrentHashMap<>();

    // The init successes this adapter owes its listeners until the SDK's init callback has come.
    private final ConcurrentLinkedQueue<Runnable> mInitSuccessCalls = new ConcurrentLinkedQueue<>();
    /**
     * One banner and one listener per location for this instance; a second load for the same
     * location replaces both entries, so only the newest banner can be reached for destroy.
     */
    private final ConcurrentHashMap<String, ChartboostBanner> mLocationToBanner = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, ChartboostBannerListener> mLocationToBannerListener = new ConcurrentHashMap<>();

    private ChartboostAdapter(String providerName) {
        super(providerName);
    }

    // Get instance of ChartboostAdapter
    public static ChartboostAdapter startAdapter(String providerName) {
        // Each call builds a new instance; only the static fields are shared between instances.
        return new ChartboostAdapter(providerName);
    }

    @Override
    public String getVersion() {
        return VERSION;
    }

    @Override
    public String getCoreSDKVersion() {
        return Chartboost.getSDKVersion();
    }

    @Override
    protected void setConsent(boolean consent) {
        mConsent = consent;
        // Before the start the value is only kept: the start applies it first.
        if (mAlreadyInitiated.get()) {
            IronLog.ADAPTER_API.verbose("consent = " + consent);
            Chartboost.setDataUseConsent(consent);
        }
    }

    @Override
    public void initInterstitial(String appKey, String userId, JSONObject config, InterstitialSmashListener listener) {
        // The success Runnable is queued only when init returns true, so a call with missing
        // params gets its failure and never a later success.
        if (!init(userId, config, new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialInitSuccess();
            }
        })) {
            listener.onInterstitialInitFailed(ErrorBuilder.buildInitFailedError("Missing params", "Interstitial"));
            return;
        }
        // The listener is registered only after a successful init; optString yields "" for a
        // missing adLocation, so such a listener is keyed under "".
        mLocationToIsListener.put(config.optString(AD_LOCATION), listener);
    }

    @Override
    public void loadInterstitial(JSONObject config, InterstitialSmashListener listener) {
        IronLog.ADAPTER_API.verbose("location = " + config.optString(AD_LOCATION));
        // Re-registering on each load replaces any earlier listener for the location, so the
        // delegate's callbacks reach the listener of the latest load.
        mLocationToIsListener.put(config.optString(AD_LOCATION), listener);
        postOnMain(new InterstitialLoadTask(this, config.optString(AD_LOCATION)));
    }

    @Override
    public boolean isInterstitialReady(JSONObject config) {
        // Readiness is asked of the SDK's own cache; no local state is consulted.
        return Chartboost.hasInterstitial(config.optString(AD_LOCATION));
    }

    @Override
    public void showInterstitial(JSONObject config, InterstitialSmashListener listener) {
        String location = config.optString(AD_LOCATION);
        IronLog.ADAPTER_API.verbose("location = " + location);
        // The SDK cache is checked again at show time; when it holds no ad the failure is reported
        // at once, and when it shows, the outcome arrives later through the delegate's callbacks.
        if (Chartboost.hasInterstitial(location)) {
            Chartboost.showInterstitial(location);
        } else {
            listener.onInterstitialAdShowFailed(ErrorBuilder.buildNoAdsToShowError("Interstitial"));
        }
    }

    @Override
    public void initBanners(String appKey, String userId, JSONObject config, BannerSmashListener listener) {
        // Unlike initInterstitial, no listener is stored here; the banner listener is passed again
        // to loadBanner.
        if (!init(userId, config, new Runnable() {
            @Override
            public void run() {
                listener.onBannerInitSuccess();
            }
        })) {
            listener.onBannerInitFailed(ErrorBuilder.buildInitFailedError("Missing params", "Banner"));
        }
    }

    @Override
    public void loadBanner(IronSourceBannerLayout banner, JSONObject config, BannerSmashListener listener) {
        String location = config.optString(AD_LOCATION);
        Activity activity = banner.getActivity();
        // The size is mapped first so that an unsupported size fails at once, without posting
        // anything to the main thread.
        ChartboostBanner.BannerSize size = getBannerSize(banner.getSize(), activity);
        IronLog.ADAPTER_API.verbose("location = " + location + ", size = " + size);
        if (size == null) {
            listener.onBannerAdLoadFailed(ErrorBuilder.unsupportedBannerSize(getProviderName()));
            return;
        }
        postOnMain(new Runnable() {
            @Override
            public void run() {
                // A cache error is turned into a load failure by getLoadError; on success the
                // banner is shown and handed over with its dp size converted to pixels and
                // centered.
                ChartboostBannerListener bannerListener = new ChartboostBannerListener() {
                    @Override
                    public void onAdCached(ChartboostBanner cached, CBError.CBImpressionError error) {
                        if (error != null) {
                            listener.onBannerAdLoadFailed(getLoadError(error));
                            return;
                        }
                        cached.show();
                        listener.onBannerAdLoaded(cached, new FrameLayout.LayoutParams(AdapterUtils.dpToPixels(activity, size.getWidth()),
                                AdapterUtils.dpToPixels(activity, size.getHeight()), Gravity.CENTER));
                    }
                };
                ChartboostBanner chartboostBanner = new ChartboostBanner(activity, location, size, bannerListener);
                // Both entries are stored before cache() so that a later destroy finds this banner
                // even while caching is still under way.
                mLocationToBanner.put(location, chartboostBanner);
                mLocationToBannerListener.put(location, bannerListener);
                chartboostBanner.cache();
            }
        });
    }

    @Override
    public void destroyBanner(JSONObject config) {
        // Posted to the main looper behind any earlier posts, so a destroy that follows a load
        // still finds the banner that load created.
        postOnMain(new BannerDestroyTask(this, config.optString(AD_LOCATION)));
    }

    /** The SDK's init has come: each listener that asked for init gets its success, once. */
    @Override
    public void onNetworkInitCallbackSuccess() {
        // poll removes each Runnable as it runs, so a success runs at most once even when both
        // didInitialize and the follow-up check call this; with two inits queued, the first call
        // runs both and a second call finds the queue empty.
        for (Runnable initSuccess; (initSuccess = mInitSuccessCalls.poll()) != null; ) {
            initSuccess.run();
        }
    }

    private boolean init(String userId, JSONObject config, Runnable initSuccess) {
        String appId = config.optString(APP_ID);
        String appSignature = config.optString(APP_SIGNATURE);
        IronLog.ADAPTER_API.verbose("appId = " + appId);
        // TextUtils.isEmpty is true for null or "", and optString gives "" for an absent key, so a
        // missing app id or signature fails the init.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSignature)) {
            return false;
        }
        // Queued before the init task is posted, so the success is already waiting when the SDK's
        // callback drains the queue.
        mInitSuccessCalls.add(initSuccess);
        postOnMain(new ChartboostSdkInitTask(this, appId, appSignature, userId));
        // Once the SDK's init has come, ChartboostSdkInitTask leaves this adapter out of the waiting
        // ones, so it reports its success itself, right after.
        postOnMain(new Runnable() {
            @Override
            public void run() {
                if (mDidInitSuccess) {
                    onNetworkInitCallbackSuccess();
                }
            }
        });
        return true;
    }

    private static void postOnMain(Runnable runnable) {
        // A new Handler is made per call, but every post goes to the one main looper and runs in
        // the order posted.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static ChartboostBanner.BannerSize getBannerSize(ISBannerSize size, Activity activity) {
        // Matches on the size's description string: "SMART" becomes LEADERBOARD on a large screen
        // and STANDARD otherwise, and any other description, such as a custom size, yields null so
        // the load fails as unsupported.
        switch (size.getDescription()) {
            case "BANNER":
                return ChartboostBanner.BannerSize.STANDARD;
            case "RECTANGLE":
                return ChartboostBanner.BannerSize.MEDIUM;
            case "SMART":
                return AdapterUtils.isLargeScreen(activity) ? ChartboostBanner.BannerSize.LEADERBOARD : ChartboostBanner.BannerSize.STANDARD;
            default:
                return null;
        }
    }

    /** The load failure for an SDK error, by the case that the table of ImpressionErrorCases gives it. */
    static IronSourceError getLoadError(CBError.CBImpressionError error) {
        // The error's ordinal indexes the table in ImpressionErrorCases; NO_AD_FOUND is given 16
        // there, so it becomes a NO_ADS_TO_SHOW "No Fill" error, while INTERNAL is given 1, falls
        // to the default branch and is reported by its name, "INTERNAL".
        switch (ImpressionErrorCases.$SwitchMap$com$chartboost$sdk$Model$CBError$CBImpressionError[error.ordinal()]) {
            case 16:
                return new IronSourceError(ErrorBuilder.NO_ADS_TO_SHOW, "No Fill");
            case 3:
                return ErrorBuilder.buildLoadFailedError("Invalid location");
            case 7:
                return ErrorBuilder.buildLoadFailedError("Session not started");
            default:
                return ErrorBuilder.buildLoadFailedError(error.name());
        }
    }

    // The names by which the classes beside this one reach the adapter's state

    static AtomicBoolean getAlreadyInitiated() {
        // Returns the live flag itself, so ChartboostSdkInitTask's compareAndSet acts on the
        // shared state.
        return mAlreadyInitiated;
    }

    static Boolean getConsent() {
        return mConsent;
    }

    static Set<ChartboostAdapter> getWaitingAdapters() {
        return mWaitingAdapters;
    }

    static void setSingletonDelegate(ChartboostAdapter adapter) {
        Chartboost.setDelegate(ChartboostSingletonAdapter.getInstance());
    }

    static boolean isSdkInitialized() {
        return mDidInitSuccess;
    }

    /**
     * Returns the instance's live map, so BannerDestroyTask's removals change this adapter's state
     * directly.
     */
    static ConcurrentHashMap<String, ChartboostBanner> getLocationToBanner(ChartboostAdapter adapter) {
        return adapter.mLocationToBanner;
    }

    static ConcurrentHashMap<String, ChartboostBannerListener> getLocationToBannerListener(ChartboostAdapter adapter) {
        return adapter.mLocationToBannerListener;
    }
}
