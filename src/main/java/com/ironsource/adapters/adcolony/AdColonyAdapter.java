/*
 * Connects the ironSource mediation adapter calls to the AdColony SDK for rewarded video,
 * interstitial and banner ads. Each entry point reads its zone from the server JSON under the key
 * names held in ZONE_ID, APP_ID and ALL_ZONE_IDS, stores the mediation listener for that zone in a
 * per-instance map, and calls the shared init, which configures AdColony only once per process.
 * Loads go through AdColony request calls whose listener objects are built once and reused. Their
 * callbacks find the zone's mediation listener and stored ad by the zone id the SDK reports, so
 * these maps are what link a request to its later events. Show and availability checks read the
 * stored ad for the zone and test that it has not expired, while consent, age and gender live in
 * one static options object that is pushed to AdColony again once it is configured.
 */
package com.ironsource.adapters.adcolony;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyUserMetadata;
import com.adcolony.sdk.AdColonyZone;
import com.ironsource.mediationsdk.AbstractAdapter;
import com.ironsource.mediationsdk.AdapterUtils;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IntegrationData;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.LoadWhileShowSupportState;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerSmashListener;
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener;
import com.ironsource.mediationsdk.utils.ContextProvider;
import com.ironsource.mediationsdk.utils.ErrorBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * The constructor is private, so instances come only from startAdapter. The zone maps belong to
 * each instance, but the init flag and the app options are static, so every instance shares one
 * AdColony configuration.
 */
class AdColonyAdapter extends AbstractAdapter {
    
    private static final String GitHash = "5ddc283ee";
    private static final String VERSION = "4.3.1";
    /**
     * The first init call sets this to true through compareAndSet, and no shown code resets it.
     * Once it is true, later init calls skip configuration and the option setters push their
     * changes to AdColony at once.
     */
    private static AtomicBoolean mAlreadyInitiated = new AtomicBoolean(false);
    /**
     * The setters change this single shared object. Values set before init are passed in by
     * AdColony.configure; values set after init are re-sent with AdColony.setAppOptions.
     */
    private static AdColonyAppOptions mAdColonyOptions = new AdColonyAppOptions();

    /**
     * Holds the JSON key name under which the zone id is read, not a zone id itself; the
     * constructor sets it.
     */
    private String ZONE_ID;

    /**
     * Holds the JSON key for the AdColony app id in the server configuration.
     */
    private String APP_ID;

    /**
     * Holds the JSON key whose value is a comma-separated list of every zone, split into the array
     * that init passes to configure.
     */
    private String ALL_ZONE_IDS;

    /**
     * Stores filled ads by zone id for both rewarded video and interstitial, because both flows
     * use AdColonyInterstitial. There is one entry per zone, so a new fill for a zone replaces the
     * old one; entries are removed on close, and a rewarded not-filled also destroys the entry.
     */
    private ConcurrentHashMap<String, AdColonyInterstitial> mZoneToAdMap;
    /**
     * Holds the banner view last delivered for each zone, so destroyBanner can destroy it and a
     * later fill can destroy the view it replaces.
     */
    private ConcurrentHashMap<String, AdColonyAdView> mZoneIdToBannerAdView;
    /**
     * Rewarded video listeners by zone, filled during init; the rewarded and reward callbacks look
     * them up here by the zone id the SDK reports.
     */
    private ConcurrentHashMap<String, RewardedVideoSmashListener> mZoneIdToRvListener;
    /**
     * Interstitial listeners by zone, filled during initInterstitial and read by every callback of
     * interstitialListener.
     */
    private ConcurrentHashMap<String, InterstitialSmashListener> mZoneIdToIsListener;
    /**
     * Banner listeners by zone. loadBanner refreshes them and destroyBanner removes them, which
     * silences any later banner callback for that zone.
     */
    private ConcurrentHashMap<String, BannerSmashListener> mZoneIdToBannerListener;
    /**
     * The layout from the last loadBanner for each zone, kept so reloadBanner can request again
     * with the same size and onRequestFilled can size the view.
     */
    private ConcurrentHashMap<String, IronSourceBannerLayout> mZoneIdToBannerLayout;
    /**
     * Built lazily on the first loadInterstitial that needs a request, then reused for every zone
     * and for re-requests when an ad is expiring.
     */
    AdColonyInterstitialListener interstitialListener;
    /**
     * Built lazily by loadRewardedVideo and shared by all rewarded zones, including the
     * re-requests made from showRewardedVideo and onExpiring.
     */
    private AdColonyInterstitialListener mAdColonyRewardedVideoListener;
    /**
     * Built on the first successful show and registered with AdColony again on every show.
     */
    private AdColonyRewardListener mAdColonyRewardListener;

    private AdColonyAdapter(String providerName) {
        super(providerName);

        APP_ID = "appID";
        ZONE_ID = "zoneId";
        ALL_ZONE_IDS = "zoneIds";

        verbose(getInternalLog(), "ctor");
        mZoneToAdMap = new ConcurrentHashMap<>();
        mZoneIdToBannerAdView = new ConcurrentHashMap<>();
        mZoneIdToRvListener = new ConcurrentHashMap<>();
        mZoneIdToIsListener = new ConcurrentHashMap<>();
        mZoneIdToBannerListener = new ConcurrentHashMap<>();
        mZoneIdToBannerLayout = new ConcurrentHashMap<>();

        // Sets the inherited load-while-show state so that the network decides whether loading
        // during a show is allowed.
        mLWSSupportState = getLoadWhileShowByNetworkState();
    }


    // Get instance of AdColonyAdapter
    public static AdColonyAdapter startAdapter(String providerName) {
        // Each call builds a separate adapter with empty maps, but it still shares the static init
        // state with every other instance.
        AdColonyAdapter instance = new AdColonyAdapter(providerName);
        return instance;
    }

    // Get AdColony adapter integration data
    public static IntegrationData getIntegrationData(Activity activity) {
        // Declares the adapter name and version and lists the two SDK activity class names for the
        // integration check.
        IntegrationData integrationData = createIntegrationData("AdColony", VERSION);
        setActivities(integrationData, new String[]{
                "com.adcolony.sdk.AdColonyInterstitialActivity",
                "com.adcolony.sdk.AdColonyAdViewActivity"
        });

        return integrationData;
    }

    @Override
    public String getCoreSDKVersion() {
        // Reported straight from the AdColony SDK, separate from the adapter version.
        return AdColony.getSDKVersion();
    }

    @Override
    public String getVersion() {
        return VERSION;
    }

    /**
     * Sets the user's GDPR consent.
     *
     * @param consent true or false
     */
    @Override
    protected void setConsent(boolean consent) {
        // "1" means that the user has given consent, and "0" means consent has been denied.
        mAdColonyOptions.setGDPRConsentString(consent ? "1" : "0");

        // GDPR is always marked as required so the consent string above is applied
        mAdColonyOptions.setGDPRRequired(true);

        // Before configuration only the options object changes, and init applies it through
        // configure; the log line is written only in this branch.
        if (mAlreadyInitiated.get()) {
            verbose(getAdapterApiLog(), "consent = " + consent);
            AdColony.setAppOptions(mAdColonyOptions);
        }
    }

    /**
     * Sets the user's age.
     *
     * @param age - age
     */
    @Override
    public void setAge(int age) {
        verbose(getAdapterApiLog(), "age = " + age);
        // The metadata object is created lazily and shared, so setAge and setGender add to the
        // same object. For example, setAge(25) followed by setGender("female") leaves both values
        // on one metadata.
        if (mAdColonyOptions.getUserMetadata() == null) {
            mAdColonyOptions.setUserMetadata(new AdColonyUserMetadata());
        }

        // Stored on the options even before init, so the age reaches AdColony either here or when
        // configure runs.
        mAdColonyOptions.getUserMetadata().setUserAge(age);

        // set app options
        if (mAlreadyInitiated.get()) {
            verbose(getAdapterApiLog(), "setting app options with age");
            AdColony.setAppOptions(mAdColonyOptions);
        }
    }

    /**
     * Sets the user's gender.
     *
     * @param gender - male/female/unknown
     */
    @Override
    public void setGender(String gender) {
        verbose(getAdapterApiLog(), "gender = " + gender);
        if (mAdColonyOptions.getUserMetadata() == null) {
            mAdColonyOptions.setUserMetadata(new AdColonyUserMetadata());
        }

        // The gender is normalised first, so only the exact strings accepted by getAdColonyGender
        // reach AdColony.
        mAdColonyOptions.getUserMetadata().setUserGender(getAdColonyGender(gender));

        // set app options
        if (mAlreadyInitiated.get() == true) {
            verbose(getAdapterApiLog(), "setting app options with gender");
            AdColony.setAppOptions(mAdColonyOptions);
        }
    }

    /**
     * Matches exactly and is case-sensitive: "male" and "female" pass through, while anything
     * else, such as "Male" or "other", becomes "unknown".
     */
    private String getAdColonyGender(String gender) {
        switch (gender) {
            case "male":
                return "male";
            case "female":
                return "female";
            default:
                return "unknown";
        }
    }

    @Override
    public Map<String, Object> getRewardedVideoBiddingData(final JSONObject config) {
        // AdColony adds no bidding parameters, so a new empty map is returned on each call.
        return new HashMap<>();
    }


    /**
     * Initializes rewarded video for bidding instances.
     */
    @Override
    public void initRewardedVideoForBidding(final String appKey, final String userId,
                                            final JSONObject config,
                                            final RewardedVideoSmashListener listener) {

        // With no listener there is nowhere to report a result, so nothing is registered or
        // configured.
        if (listener == null) {
            return;
        }

        try {
            // optString returns an empty string for a missing key, so the emptiness check below
            // covers both missing and blank values.
            String appId = config.optString(APP_ID);
            String rvZoneId = config.optString(ZONE_ID);
            String zoneIds = config.optString(ALL_ZONE_IDS);

            verbose(getAdapterApiLog(), "rvZoneId = " + rvZoneId);

            // All three values are required; if any is missing, an init failure is reported and
            // AdColony is not configured.
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(rvZoneId) || TextUtils.isEmpty(zoneIds)) {
                onRewardedVideoInitFailed(listener, buildInitFailedError("missing parameters", "Rewarded Video"));
                return;
            }

            // The listener is registered before init so that rewarded callbacks for this zone can
            // find it.
            mZoneIdToRvListener.put(rvZoneId, listener);
            // For example, "z1,z2" becomes {"z1", "z2"}. When AdColony is already configured, init
            // ignores these arguments.
            init(userId, appId, zoneIds.split(","));
            // Success is reported right after configure is called; no ad is requested here,
            // because loading happens in loadRewardedVideoForBidding.
            onRewardedVideoInitSuccess(listener);
        } catch (Exception e) {
            onRewardedVideoInitFailed(listener, buildInitFailedError(e.getMessage(), "Rewarded Video"));
        }
    }

    @Override
    public void loadRewardedVideoForBidding(final JSONObject config,
                                            final RewardedVideoSmashListener listener,
                                            final String serverResponse) {
        // Only the zone id is used; load results go to the listener registered for the zone during
        // init, not to the listener passed here.
        String rvZoneId = config.optString(ZONE_ID);
        loadRewardedVideo(rvZoneId);
    }

    /**
     * Used to init rewarded video.
     *
     * @param appKey   - Ad unit key.
     * @param userId   - User ID.
     * @param config   - The server configurations.
     * @param listener - A listener for rewarded video events.
     */
    @Override
    public void initRewardedVideo(String appKey, String userId, JSONObject config, RewardedVideoSmashListener listener) {
        try {
            String appId = config.optString(APP_ID);
            String rvZoneId = config.optString(ZONE_ID);

            verbose(getAdapterApiLog(), "rvZoneId = " + rvZoneId);

            // The listener is registered even when other parameters are missing, so that the
            // availability-false event and any later events for the zone can reach it.
            if (!TextUtils.isEmpty(rvZoneId) && listener != null) {
                mZoneIdToRvListener.put(rvZoneId, listener);
            }

            // The non-bidding flow reports an init problem as availability false, not as an
            // init-failed event.
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(rvZoneId) || TextUtils.isEmpty(config.optString(ALL_ZONE_IDS))) {
                if (listener != null) {
                    onRewardedVideoAvailabilityChanged(listener, false);
                }

                return;
            }

            // The SDK is configured and a load starts at once, so the outcome arrives later as an
            // availability change through the rewarded listener.
            init(userId, appId, config.optString(ALL_ZONE_IDS).split(","));
            loadRewardedVideo(rvZoneId);

        } catch (Exception e) {
            // A failure while initialising is also reported only as availability false.
            if (listener != null) {
                onRewardedVideoAvailabilityChanged(listener, false);
            }
        }
    }

    @Override
    public void fetchRewardedVideoForAutomaticLoad(JSONObject config, RewardedVideoSmashListener listener) {
        // Automatic loading uses the same request path as the initial load: either it reports a
        // stored, unexpired ad as available or it requests a new one.
        String rvZoneId = config.optString(ZONE_ID);
        loadRewardedVideo(rvZoneId);
    }

    /**
     * Used to present rewarded video for user consumption.
     *
     * @param config   - The server configurations.
     * @param listener - A listener for rewarded video events.
     */
    @Override
    public void showRewardedVideo(JSONObject config, RewardedVideoSmashListener listener) {
        try {
            String rvZoneId = config.optString(ZONE_ID);

            verbose(getAdapterApiLog(), "zoneId = " + rvZoneId);

            AdColonyInterstitial ad = mZoneToAdMap.get(rvZoneId);

            // Only a stored ad that has not expired is shown; a missing or expired ad falls
            // through to the failure branch.
            if (ad != null && !ad.isExpired()) {
                verbose(getAdapterApiLog(), "show");

                // Created once and reused. It reports a reward only when AdColony marks it
                // successful and the reward's zone has a registered listener, so the reward
                // follows the zone, not the listener passed to this call.
                if (mAdColonyRewardListener == null) {
                    mAdColonyRewardListener = new AdColonyRewardListener() {
                        @Override
                        public void onReward(AdColonyReward reward) {
                            String rewardZoneId = reward.getZoneID();
                            if (reward.success() && !TextUtils.isEmpty(rewardZoneId) && mZoneIdToRvListener.containsKey(rewardZoneId)) {
                                mZoneIdToRvListener.get(rewardZoneId).onRewardedVideoAdRewarded();
                            }
                        }
                    };
                }

                // Registered again before every show so that this adapter's reward listener is the
                // active one when the ad plays.
                AdColony.setRewardListener(mAdColonyRewardListener);
                // Opening, closing and click events for this ad arrive through the rewarded
                // listener it was requested with.
                ad.show();
            } else {
                // With no usable ad, the listener first gets a show failure and then availability
                // false.
                if (listener != null) {
                    onRewardedVideoAdShowFailed(listener, buildNoAdsToShowError("Rewarded Video"));
                    onRewardedVideoAvailabilityChanged(listener, false);
                }

                verbose(getAdapterApiLog(), "requestInterstitial");
                // A new request goes out for the same zone, so a later fill can switch
                // availability back to true.
                AdColony.requestInterstitial(rvZoneId, mAdColonyRewardedVideoListener);
            }

        } catch (Exception e) {
            // Any exception during show is reported in the same way as having no ad.
            if (listener != null) {
                onRewardedVideoAdShowFailed(listener, buildNoAdsToShowError("Rewarded Video"));
                onRewardedVideoAvailabilityChanged(listener, false);
            }
        }
    }

    /**
     * Used to check rewarded video availability on our side.
     *
     * @param config - The server configurations.
     * @return True if rewarded video available, false otherwise
     */
    @Override
    public boolean isRewardedVideoAvailable(JSONObject config) {
        boolean isRVAvailable = false;
        try {
            String rvZoneId = config.optString(ZONE_ID);
            // An empty or missing zone key always means not available.
            if (TextUtils.isEmpty(rvZoneId)) {
                return isRVAvailable;
            }

            if (mZoneToAdMap.get(rvZoneId) == null) {
                return isRVAvailable;
            }

            // Available only when an ad is stored for the zone and has not expired; an exception
            // from the checks leaves the result false.
            isRVAvailable = !mZoneToAdMap.get(rvZoneId).isExpired();
        } catch (Exception e) {
        }

        return isRVAvailable;
    }

    @Override
    public Map<String, Object> getInterstitialBiddingData(final JSONObject config) {
        // No interstitial bidding parameters are supplied, so an empty map is returned.
        return new HashMap<>();
    }

    @Override
    public void initInterstitialForBidding(final String appKey, final String userId,
                                           final JSONObject config,
                                           final InterstitialSmashListener listener) {
        // Bidding init runs the same parameter checks and registration as regular init.
        initInterstitial(appKey, userId, config, listener);
    }

    @Override
    public void loadInterstitialForBidding(final JSONObject config,
                                           final InterstitialSmashListener listener,
                                           final String serverResponse) {
        // Bidding load ignores the server response and loads by zone id as a regular load does.
        loadInterstitial(config, listener);
    }

    /**
     * Used to init interstitial.
     *
     * @param config   - The server configurations.
     * @param listener - A listener for interstitial events.
     */
    @Override
    public void initInterstitial(String appKey, String userId, JSONObject config, InterstitialSmashListener listener) {
        try {
            String appId = config.optString(APP_ID);

            // Appid, zone and the zone list are all required; if any is missing, an init failure
            // is reported and nothing is configured.
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(config.optString(ZONE_ID)) || TextUtils.isEmpty(config.optString(ALL_ZONE_IDS))) {
                if (listener != null) {
                    onInterstitialInitFailed(listener, buildInitFailedError("Missing params", "Interstitial"));
                }

                return;
            }

            if (!TextUtils.isEmpty(config.optString(ZONE_ID)) && listener != null) {
                // Registered before configuring so the interstitial callbacks can route events for
                // this zone.
                mZoneIdToIsListener.put(config.optString(ZONE_ID), listener);
            }

            // The full zone list is passed to init; it has effect only when this is the first
            // configuration in the process.
            init(userId, appId, config.optString(ALL_ZONE_IDS).split(","));
            // Success is reported right after configure is called, without waiting for any SDK
            // callback.
            onInterstitialInitSuccess(listener);
        } catch (Exception e) {
            // Exceptions are only printed, so the listener gets neither success nor failure in
            // that case.
            e.printStackTrace();
        }
    }

    /**
     * Used to load interstitial.
     *
     * @param config   - The server configurations.
     * @param listener - A listener for interstitial events.
     */
    @Override
    public void loadInterstitial(JSONObject config, InterstitialSmashListener listener) {
        try {
            String zoneId = config.optString(ZONE_ID);

            verbose(getAdapterApiLog(), "zoneId = " + zoneId);

            AdColonyInterstitial interstitialAd = mZoneToAdMap.get(zoneId);
            // A stored, unexpired ad counts as loaded and is reported ready at once, with no new
            // request.
            boolean isAdLoaded = (interstitialAd != null && !interstitialAd.isExpired());

            if (isAdLoaded) {
                if (listener != null) {
                    onInterstitialAdReady(listener);
                }

                return;
            }

            // Built once per adapter and shared by every interstitial zone; each callback routes
            // by the zone id of the ad or zone it receives.
            if (interstitialListener == null) {
                interstitialListener = new AdColonyInterstitialListener() {
                    @Override
                    public void onRequestFilled(AdColonyInterstitial ad) {
                        // A fill stores the ad under its zone, replacing any earlier one, and
                        // reports ready only when that zone has a registered listener. A null zone
                        // id is ignored.
                        String isZoneId = ad.getZoneID();
                        if (isZoneId != null) {
                            mZoneToAdMap.put(isZoneId, ad);
                            if (mZoneIdToIsListener.containsKey(isZoneId)) {
                                onInterstitialAdReady(mZoneIdToIsListener.get(isZoneId));
                            }
                        }
                    }

                    @Override
                    public void onRequestNotFilled(AdColonyZone zone) {
                        // A not-filled result without a zone id cannot be routed, so it is
                        // dropped.
                        if (zone == null || zone.getZoneID() == null) {
                            return;
                        }

                        if (mZoneIdToIsListener.containsKey(zone.getZoneID())) {
                            // Reported as a load failure with the reason "request_not_filled"; the
                            // stored ad map is left as it is.
                            mZoneIdToIsListener.get(zone.getZoneID()).onInterstitialAdLoadFailed(buildLoadFailedError(
                                    "Interstitial",
                                    getProviderName(),
                                    "request_not_filled"));
                        }
                    }

                    @Override
                    public void onOpened(AdColonyInterstitial ad) {
                        // The zone's listener is told the ad opened and then that the show
                        // succeeded, in that order.
                        String isZoneId = ad.getZoneID();
                        if (!TextUtils.isEmpty(isZoneId) && mZoneIdToIsListener.containsKey(isZoneId)) {
                            InterstitialSmashListener isListener = mZoneIdToIsListener.get(isZoneId);
                            isListener.onInterstitialAdOpened();
                            isListener.onInterstitialAdShowSucceeded();
                        }
                    }

                    @Override
                    public void onClosed(AdColonyInterstitial ad) {
                        // The ad is removed before the listener hears about the close, so
                        // isInterstitialReady already returns false during that callback.
                        String isZoneId = ad.getZoneID();
                        if (!TextUtils.isEmpty(isZoneId)) {
                            mZoneToAdMap.remove(isZoneId);
                            if (mZoneIdToIsListener.containsKey(isZoneId)) {
                                mZoneIdToIsListener.get(isZoneId).onInterstitialAdClosed();
                            }
                        }
                    }

                    @Override
                    public void onExpiring(AdColonyInterstitial ad) {
                        // The same zone is requested again with this listener, so a fresh fill
                        // replaces the stored ad through onRequestFilled.
                        String isZoneId = ad.getZoneID();
                        if (!TextUtils.isEmpty(isZoneId)) {
                            AdColony.requestInterstitial(isZoneId, interstitialListener);
                        }
                    }

                    @Override
                    public void onClicked(AdColonyInterstitial ad) {
                        String isZoneId = ad.getZoneID();
                        // Clicks are forwarded only for zones that have a registered listener.
                        if (!TextUtils.isEmpty(isZoneId) && mZoneIdToIsListener.containsKey(isZoneId)) {
                            mZoneIdToIsListener.get(isZoneId).onInterstitialAdClicked();
                        }
                    }
                };
            }

            // This point is reached only when no usable ad is stored. The request's result arrives
            // later through onRequestFilled or onRequestNotFilled.
            if (interstitialAd == null || interstitialAd.isExpired()) {
                verbose(getAdapterApiLog(), "requestInterstitial");

                AdColony.requestInterstitial(zoneId, interstitialListener);
            }
        } catch (Exception e) {
            // Exceptions here are printed, and no load failure is sent to the listener.
            e.printStackTrace();
        }
    }

    /**
     * Used to display interstitial.
     *
     * @param config   - The server configurations.
     * @param listener - A listener for interstitial events.
     */
    @Override
    public void showInterstitial(JSONObject config, InterstitialSmashListener listener) {
        try {
            String zoneId = config.optString(ZONE_ID);
            verbose(getAdapterApiLog(), "zoneId = " + zoneId);

            AdColonyInterstitial interstitialAd = mZoneToAdMap.get(zoneId);

            // Shows only an unexpired stored ad; later outcomes come through the interstitial
            // listener's onOpened and onClosed.
            if (interstitialAd != null && !interstitialAd.isExpired()) {
                verbose(getAdapterApiLog(), "show");
                interstitialAd.show();
            } else {
                if (listener != null) {
                    // A missing or expired ad is reported as a show failure, and no new request is
                    // made here.
                    onInterstitialAdShowFailed(listener, buildNoAdsToShowError("Interstitial"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used to check interstitial availability.
     *
     * @param config the server configurations for the adapter
     * @return true if interstitial ad is available to be shown, false otherwise
     */
    @Override
    public boolean isInterstitialReady(JSONObject config) {
        try {
            String zoneId = config.optString(ZONE_ID);
            AdColonyInterstitial interstitialAd = mZoneToAdMap.get(zoneId);
            // Ready means an ad is stored for the zone and has not expired; any exception counts
            // as not ready.
            return ((interstitialAd != null && !interstitialAd.isExpired()));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Used to init banner.
     *
     * @param config   - The server configurations.
     * @param listener - A listener for banner events.
     */
    @Override
    public void initBanners(String appKey, String userId, JSONObject config, BannerSmashListener listener) {
        try {
            String appId = config.optString(APP_ID);
            // The same three values as for the other ad units are required before a banner init
            // can succeed.
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(config.optString(ZONE_ID)) || TextUtils.isEmpty(config.optString(ALL_ZONE_IDS))) {
                if (listener != null) {
                    onBannerInitFailed(listener, buildInitFailedError("Missing params", "Banner"));
                }

                return;
            }

            String zoneId = config.optString(ZONE_ID);
            if (TextUtils.isEmpty(zoneId)) {
                verbose(getInternalLog(), "error - missing param zoneId");

                onBannerInitFailed(listener,
                        buildInitFailedError(
                                "missing param = " + zoneId,
                                "Banner"));
                return;
            }

            if (!TextUtils.isEmpty(config.optString(ZONE_ID)) && listener != null) {
                // Registering the listener here lets reloadBanner and the banner callbacks find it
                // before loadBanner runs.
                mZoneIdToBannerListener.put(config.optString(ZONE_ID), listener);
            }

            // AdColony is configured at most once; later banner inits reuse the existing
            // configuration.
            init(userId, appId, config.optString(ALL_ZONE_IDS).split(","));
            onBannerInitSuccess(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void loadBanner(IronSourceBannerLayout banner, JSONObject config, BannerSmashListener listener) {
        try {
            String zoneId = config.optString(ZONE_ID);
            // An empty zone fails the load at once, and no listener or layout is stored.
            if (TextUtils.isEmpty(zoneId)) {
                verbose(getInternalLog(), "error - missing param zoneId");

                onBannerAdLoadFailed(listener, buildLoadFailedError(
                        "Banner",
                        getProviderName(),
                        "missing param = " + zoneId));

                return;
            }

            // Sizes outside the five supported descriptions fail with an unsupported-size error
            // before any request is made.
            if (!isBannerSizeSupported(getLayoutSize(banner))) {
                verbose(getAdapterApiLog(), "loadBanner - size not supported, size = " + getDescription(getLayoutSize(banner)));

                onBannerAdLoadFailed(listener, unsupportedBannerSize(getProviderName()));
                return;
            }

            verbose(getAdapterApiLog(), "zoneId = " + zoneId);

            // Listener and layout are stored before the request, so the fill callback can find
            // them and reloadBanner can reuse the layout.
            mZoneIdToBannerListener.put(zoneId, listener);
            mZoneIdToBannerLayout.put(zoneId, banner);


            // The mediation size is mapped to an AdColony size; the check above means the null
            // case of getBannerSize is not reached here.
            AdColonyAdSize size = getBannerSize(getLayoutSize(banner));
            // Each request gets a new view listener, but all of them route through the shared zone
            // maps.
            AdColony.requestAdView(zoneId, getBannerAdListener(), size);

            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean shouldBindBannerViewOnReload() {
        // Returns true on every call.
        return true;
    }

    /**
     * Used to reload banner for a regular banner ad.
     *
     * @param config The server configurations for the adapter.
     */
    @Override
    public void reloadBanner(IronSourceBannerLayout banner, JSONObject config, BannerSmashListener listener) {
        String zoneId = config.optString(ZONE_ID);
        verbose(getAdapterApiLog(), "zoneId = " + zoneId);

        // A reload uses the listener and layout saved by the last loadBanner for the zone, not the
        // arguments passed in.
        BannerSmashListener bannerSmashListener = mZoneIdToBannerListener.get(zoneId);
        if (bannerSmashListener != null) {
            // get banner layout and size
            IronSourceBannerLayout savedBanner = mZoneIdToBannerLayout.get(zoneId);
            // Without a saved layout or its size the request cannot be sized, so the load fails
            // instead.
            if (savedBanner == null || getLayoutSize(savedBanner) == null) {
                verbose(getInternalLog(), "error - missing data banner layout for zoneId = " + zoneId);

                onBannerAdLoadFailed(bannerSmashListener, buildLoadFailedError(
                        "Banner",
                        getProviderName(),
                        "missing param = " + zoneId));

                return;
            }

            // Reuses the whole load path, which stores the listener and layout again and sends a
            // new view request.
            loadBanner(savedBanner, config, bannerSmashListener);
        } else {
            // When no listener is stored for the zone, the reload is only logged and no callback
            // is sent.
            verbose(getInternalLog(), "error - missing listener for zoneId = " + zoneId);

        }
    }

    /**
     * Used to destroy banner.
     *
     * @param config - The server configurations.
     */
    @Override
    public void destroyBanner(JSONObject config) {
        String zoneId = config.optString(ZONE_ID);
        verbose(getAdapterApiLog(), "zoneId = " + zoneId);

        // remove listener and banner layout
        mZoneIdToBannerListener.remove(zoneId);
        // Removing the listener and layout first means any later callback for this zone finds no
        // listener and is dropped.
        mZoneIdToBannerLayout.remove(zoneId);

        // destroy banner view
        AdColonyAdView bannerView = mZoneIdToBannerAdView.get(zoneId);
        // The view is destroyed and forgotten only when one was stored for the zone.
        if (bannerView != null) {
            bannerView.destroy();
            mZoneIdToBannerAdView.remove(zoneId);
        }
    }

    private void init(String userId, String appId, String[] zoneArray) {
        // compareAndSet lets exactly one caller configure AdColony, even across adapter instances
        // and threads; every later call does nothing.
        if (mAlreadyInitiated.compareAndSet(false, true)) {
            verbose(getAdapterApiLog(), "appId = " + appId);

            // The user id is set only when it is non-empty, and only on the first configuration.
            if (!TextUtils.isEmpty(userId)) {
                verbose(getAdapterApiLog(), "setUserID to " + userId);
                mAdColonyOptions.setUserID(userId);
            }
            // Configures AdColony with the current activity, the shared options and every zone.
            // Options set earlier, such as consent from setConsent, are applied here.
            AdColony.configure(getCurrentActivity(getContextProvider()), mAdColonyOptions, appId, zoneArray);

        }
    }

    private void loadRewardedVideo(final String zoneId) {
        verbose(getInternalLog(), "rvZoneId = " + zoneId);

        // The rewarded listener is built on first use and shared by all rewarded zones and
        // re-requests.
        if (mAdColonyRewardedVideoListener == null) {
            mAdColonyRewardedVideoListener = new AdColonyInterstitialListener() {
                @Override
                public void onRequestFilled(AdColonyInterstitial ad) {
                    verbose(getAdapterApiLog(), "rvZoneId = " + ad.getZoneID());

                    // A fill stores the ad under its zone, replacing any earlier one, and marks
                    // the zone available if it has a listener. A null zone id is ignored.
                    String rvZoneId = ad.getZoneID();
                    if (rvZoneId != null) {
                        mZoneToAdMap.put(rvZoneId, ad);
                        if (mZoneIdToRvListener.containsKey(rvZoneId)) {
                            onRewardedVideoAvailabilityChanged(mZoneIdToRvListener.get(rvZoneId), true);
                        }
                    }
                }

                @Override
                public void onRequestNotFilled(AdColonyZone zone) {
                    if (zone == null || zone.getZoneID() == null) {
                        return;
                    }

                    verbose(getAdapterApiLog(), "rvZoneId = " + zone.getZoneID());

                    // Any ad stored for the zone is removed and destroyed, so
                    // isRewardedVideoAvailable returns false for it.
                    AdColonyInterstitial ad = mZoneToAdMap.remove(zone.getZoneID());
                    if (ad != null) {
                        ad.destroy();
                    }

                    if (mZoneIdToRvListener.containsKey(zone.getZoneID())) {
                        // The listener hears availability false first and then a load failure with
                        // code 509.
                        onRewardedVideoAvailabilityChanged(mZoneIdToRvListener.get(zone.getZoneID()), false);
                        mZoneIdToRvListener.get(zone.getZoneID()).onRewardedVideoLoadFailed(new IronSourceError(509, "Request Not Filled"));
                    }
                }

                @Override
                public void onOpened(AdColonyInterstitial ad) {
                    String rvZoneId = ad.getZoneID();
                    // An open is reported as opened and then started.
                    if (!TextUtils.isEmpty(rvZoneId) && mZoneIdToRvListener.containsKey(rvZoneId)) {
                        mZoneIdToRvListener.get(rvZoneId).onRewardedVideoAdOpened();
                        mZoneIdToRvListener.get(rvZoneId).onRewardedVideoAdStarted();
                    }
                }

                @Override
                public void onClosed(AdColonyInterstitial ad) {
                    String rvZoneId = ad.getZoneID();
                    if (!TextUtils.isEmpty(rvZoneId) && mZoneIdToRvListener.containsKey(rvZoneId)) {
                        // The listener hears ended, then closed, and only then is the ad removed,
                        // so removal depends on the zone having a registered listener.
                        mZoneIdToRvListener.get(rvZoneId).onRewardedVideoAdEnded();
                        mZoneIdToRvListener.get(rvZoneId).onRewardedVideoAdClosed();
                        mZoneToAdMap.remove(rvZoneId);
                    }
                }

                @Override
                public void onExpiring(AdColonyInterstitial ad) {
                    String rvZoneId = ad.getZoneID();
                    if (!TextUtils.isEmpty(rvZoneId)) {
                        // An expiring ad causes a new request for the same zone, whose fill
                        // replaces the stored ad.
                        AdColony.requestInterstitial(rvZoneId, mAdColonyRewardedVideoListener);
                    }
                }

                @Override
                public void onLeftApplication(AdColonyInterstitial ad) {
                    String rvZoneId = ad.getZoneID();
                    if (!TextUtils.isEmpty(rvZoneId) && mZoneIdToRvListener.containsKey(rvZoneId)) {
                        // Leaving the app is reported as a click, just as onClicked below does.
                        mZoneIdToRvListener.get(rvZoneId).onRewardedVideoAdClicked();
                    }
                }

                @Override
                public void onClicked(AdColonyInterstitial ad) {
                    String rvZoneId = ad.getZoneID();
                    if (!TextUtils.isEmpty(rvZoneId) && mZoneIdToRvListener.containsKey(rvZoneId)) {
                        mZoneIdToRvListener.get(rvZoneId).onRewardedVideoAdClicked();
                    }
                }
            };
        }

        // If nothing usable is stored, a request is sent. Otherwise the stored ad is reported
        // available again to its zone's listener without any request.
        AdColonyInterstitial rvAd = mZoneToAdMap.get(zoneId);
        if (rvAd == null || rvAd.isExpired()) {
            verbose(getAdapterApiLog(), "rvZoneId = " + zoneId);
            AdColony.requestInterstitial(zoneId, mAdColonyRewardedVideoListener);
        } else if (rvAd != null && !rvAd.isExpired() && mZoneIdToRvListener.containsKey(rvAd.getZoneID())) {
            onRewardedVideoAvailabilityChanged(mZoneIdToRvListener.get(rvAd.getZoneID()), true);
        }
    }

    private AdColonyAdViewListener getBannerAdListener() {
        // A new listener object is returned on every call; it holds no state of its own and reads
        // everything from the zone maps.
        AdColonyAdViewListener adColonyAdViewListener = new AdColonyAdViewListener() {
            @Override
            public void onRequestFilled(AdColonyAdView ad) {
                verbose(getAdapterApiLog(), "zoneId = " + ad.getZoneID());

                String zoneId = ad.getZoneID();
                // Both the listener and the layout saved by loadBanner are needed; if either is
                // missing, for example after destroyBanner, the fill is ignored.
                BannerSmashListener bannerSmashListener = mZoneIdToBannerListener.get(zoneId);
                IronSourceBannerLayout banner = mZoneIdToBannerLayout.get(zoneId);

                if (bannerSmashListener != null && banner != null) {
                    // The layout parameters come from the size of the saved layout, not from the
                    // AdColony view.
                    FrameLayout.LayoutParams layoutParams = getBannerLayoutParams(getLayoutSize(banner));

                    // The view is kept per zone so that destroyBanner can destroy it. A later fill
                    // for the same zone replaces the stored view and destroys it.
                    AdColonyAdView previousAdView = mZoneIdToBannerAdView.put(zoneId, ad);
                    // The new view is stored before this call and any previous view is destroyed
                    // only after the listener has the new one.
                    bannerSmashListener.onBannerAdLoaded(ad, layoutParams);
                    if (previousAdView != null) {
                        previousAdView.destroy();
                    }
                }
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                // A not-filled result reaches the zone's listener only if the zone has not been
                // destroyed.
                verbose(getAdapterApiLog(), "zoneId = " + zone.getZoneID());

                String zoneId = zone.getZoneID();
                BannerSmashListener bannerSmashListener = mZoneIdToBannerListener.get(zoneId);
                if (bannerSmashListener != null) {
                    onBannerAdLoadFailed(bannerSmashListener, buildLoadFailedError(
                            "Banner",
                            getProviderName(),
                            "request_not_filled"));
                }
            }

            @Override
            public void onOpened(AdColonyAdView ad) {
                verbose(getAdapterApiLog(), "zoneId = " + ad.getZoneID());

                String zoneId = ad.getZoneID();
                BannerSmashListener bannerSmashListener = mZoneIdToBannerListener.get(zoneId);
                // An open is reported as the banner having been shown.
                if (bannerSmashListener != null) {
                    bannerSmashListener.onBannerAdShown();
                }
            }

            @Override
            public void onClosed(AdColonyAdView ad) {
                // A close is only logged and nothing is forwarded.
                verbose(getAdapterApiLog(), "zoneId = " + ad.getZoneID());
            }

            @Override
            public void onClicked(AdColonyAdView ad) {
                verbose(getAdapterApiLog(), "zoneId = " + ad.getZoneID());

                String zoneId = ad.getZoneID();
                BannerSmashListener bannerSmashListener = mZoneIdToBannerListener.get(zoneId);
                // Clicks are forwarded only while the zone still has a listener.
                if (bannerSmashListener != null) {
                    bannerSmashListener.onBannerAdClicked();
                }
            }

            @Override
            public void onLeftApplication(AdColonyAdView ad) {
                verbose(getAdapterApiLog(), "zoneId = " + ad.getZoneID());

                String zoneId = ad.getZoneID();
                BannerSmashListener bannerSmashListener = mZoneIdToBannerListener.get(zoneId);
                if (bannerSmashListener != null) {
                    // Leaving the application is forwarded as its own event, separate from the
                    // click.
                    bannerSmashListener.onBannerAdLeftApplication();
                }
            }
        };

        return adColonyAdViewListener;
    }

    /**
     * This method is responsible for sending the init success event.
     *
     * @param bannerListener - A listener for banner events.
     */
    private static void onBannerInitSuccess(BannerSmashListener bannerListener) {
        bannerListener.onBannerInitSuccess();
    }

    /**
     * This method is responsible for sending the init fail event.
     *
     * @param bannerListener - A listener for banner events.
     * @param error          - Error to send.
     */
    private static void onBannerInitFailed(BannerSmashListener bannerListener, IronSourceError error) {
        bannerListener.onBannerInitFailed(error);
    }

    /**
     * This method is responsible for sending the load failed event.
     *
     * @param bannerListener - A listener for banner events.
     * @param error          - Error to send.
     */
    private static void onBannerAdLoadFailed(BannerSmashListener bannerListener, IronSourceError error) {
        bannerListener.onBannerAdLoadFailed(error);
    }

    private boolean isBannerSizeSupported(ISBannerSize size) {
        // Only these five descriptions are accepted, and the same five are handled by
        // getBannerSize and getBannerLayoutParams.
        switch (getDescription(size)) {
            case "BANNER":
            case "LARGE":
            case "RECTANGLE":
            case "SMART":
            case "CUSTOM":
                return true;
            default:
                return false;
        }
    }

    private AdColonyAdSize getBannerSize(ISBannerSize size) {
        // BANNER and LARGE both map to the AdColony banner size. SMART becomes a leaderboard on a
        // large screen and a banner otherwise, and CUSTOM passes the width and height through.
        switch (getDescription(size)) {
            case "BANNER":
            case "LARGE":
                return AdColonyAdSize.BANNER;
            case "RECTANGLE":
                return AdColonyAdSize.MEDIUM_RECTANGLE;
            case "SMART":
                return isLargeScreen(getCurrentActivity(getContextProvider())) ? AdColonyAdSize.LEADERBOARD : AdColonyAdSize.BANNER;
            case "CUSTOM":
                return new AdColonyAdSize(getWidth(size), getHeight(size));
        }

        // Returned for an unsupported description; loadBanner filters those out before calling
        // this method.
        return null;
    }

    FrameLayout.LayoutParams getBannerLayoutParams(ISBannerSize size) {
        // The zero-size default is kept only for a description the switch does not handle.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);

        Activity activity = getCurrentActivity(getContextProvider());
        switch (getDescription(size)) {
            case "BANNER":
            case "LARGE":
                // BANNER and LARGE both use a 320 by 50 dp frame, matching the AdColony banner
                // size chosen above.
                layoutParams = new FrameLayout.LayoutParams(dpToPixels(activity, 320), dpToPixels(activity, 50));
                break;
            case "RECTANGLE":
                // RECTANGLE uses 300 by 250 dp, matching the medium rectangle size.
                layoutParams = new FrameLayout.LayoutParams(dpToPixels(activity, 300), dpToPixels(activity, 250));
                break;
            case "SMART":
                // SMART follows the same screen test as getBannerSize: 728 by 90 dp on a large
                // screen, 320 by 50 dp otherwise, so frame and ad size agree.
                layoutParams = isLargeScreen(activity) ? new FrameLayout.LayoutParams(dpToPixels(activity, 728), dpToPixels(activity, 90)) : new FrameLayout.LayoutParams(dpToPixels(activity, 320), dpToPixels(activity, 50));
                break;
            case "CUSTOM":
                // CUSTOM sizes are converted from dp to pixels using the current activity.
                layoutParams = new FrameLayout.LayoutParams(dpToPixels(activity, getWidth(size)), dpToPixels(activity, getHeight(size)));
                break;
        }

        // Centres the view inside the frame whatever its size.
        layoutParams.gravity = Gravity.CENTER;
        return layoutParams;
    }

    // Thin wrappers around the mediation SDK calls used above

    private static void verbose(IronLog log, String message) {
        log.verbose(message);
    }

    private static IronLog getInternalLog() {
        return IronLog.INTERNAL;
    }

    private static IronLog getAdapterApiLog() {
        return IronLog.ADAPTER_API;
    }

    private static LoadWhileShowSupportState getLoadWhileShowByNetworkState() {
        return LoadWhileShowSupportState.LOAD_WHILE_SHOW_BY_NETWORK;
    }

    private static IntegrationData createIntegrationData(String name, String version) {
        return new IntegrationData(name, version);
    }

    private static void setActivities(IntegrationData integrationData, String[] activities) {
        integrationData.activities = activities;
    }

    private static IronSourceError buildInitFailedError(String message, String adUnit) {
        return ErrorBuilder.buildInitFailedError(message, adUnit);
    }

    private static IronSourceError buildLoadFailedError(String adUnit, String providerName, String message) {
        return ErrorBuilder.buildLoadFailedError(adUnit, providerName, message);
    }

    private static IronSourceError buildNoAdsToShowError(String adUnit) {
        return ErrorBuilder.buildNoAdsToShowError(adUnit);
    }

    private static IronSourceError unsupportedBannerSize(String providerName) {
        return ErrorBuilder.unsupportedBannerSize(providerName);
    }

    private static void onRewardedVideoInitSuccess(RewardedVideoSmashListener listener) {
        listener.onRewardedVideoInitSuccess();
    }

    private static void onRewardedVideoInitFailed(RewardedVideoSmashListener listener, IronSourceError error) {
        listener.onRewardedVideoInitFailed(error);
    }

    private static void onRewardedVideoAvailabilityChanged(RewardedVideoSmashListener listener, boolean available) {
        listener.onRewardedVideoAvailabilityChanged(available);
    }

    private static void onRewardedVideoAdShowFailed(RewardedVideoSmashListener listener, IronSourceError error) {
        listener.onRewardedVideoAdShowFailed(error);
    }

    private static void onInterstitialInitSuccess(InterstitialSmashListener listener) {
        listener.onInterstitialInitSuccess();
    }

    private static void onInterstitialInitFailed(InterstitialSmashListener listener, IronSourceError error) {
        listener.onInterstitialInitFailed(error);
    }

    private static void onInterstitialAdReady(InterstitialSmashListener listener) {
        listener.onInterstitialAdReady();
    }

    private static void onInterstitialAdShowFailed(InterstitialSmashListener listener, IronSourceError error) {
        listener.onInterstitialAdShowFailed(error);
    }

    private static ISBannerSize getLayoutSize(IronSourceBannerLayout banner) {
        // May return null for a layout without a size; reloadBanner checks for that before
        // reloading.
        return banner.getSize();
    }

    private static String getDescription(ISBannerSize size) {
        return size.getDescription();
    }

    private static int getWidth(ISBannerSize size) {
        return size.getWidth();
    }

    private static int getHeight(ISBannerSize size) {
        return size.getHeight();
    }

    private static ContextProvider getContextProvider() {
        return ContextProvider.getInstance();
    }

    private static Activity getCurrentActivity(ContextProvider contextProvider) {
        // The activity active when this runs, used for configuring, screen-size checks and dp
        // conversion.
        return contextProvider.getCurrentActiveActivity();
    }

    private static boolean isLargeScreen(Activity activity) {
        return AdapterUtils.isLargeScreen(activity);
    }

    private static int dpToPixels(Activity activity, int dp) {
        return AdapterUtils.dpToPixels(activity, dp);
    }

    // The names by which the listener classes beside this one reach the adapter's state

    static ConcurrentHashMap<String, IronSourceBannerLayout> getBannerLayouts(AdColonyAdapter adapter) {
        // Returns the adapter's own map, not a copy, so changes made through it affect the banner
        // flow directly.
        return adapter.mZoneIdToBannerLayout;
    }

    static ConcurrentHashMap<String, AdColonyAdView> getBannerAdViews(AdColonyAdapter adapter) {
        // The same live map that destroyBanner and onRequestFilled use for banner views.
        return adapter.mZoneIdToBannerAdView;
    }

    static ConcurrentHashMap<String, BannerSmashListener> getBannerListeners(AdColonyAdapter adapter) {
        // Returns the live listener map; removing an entry silences that zone's banner callbacks.
        return adapter.mZoneIdToBannerListener;
    }

    static ConcurrentHashMap<String, AdColonyInterstitial> getInterstitials(AdColonyAdapter adapter) {
        // Returns the live ad map shared by the rewarded and interstitial flows.
        return adapter.mZoneToAdMap;
    }

    static ConcurrentHashMap<String, InterstitialSmashListener> getInterstitialListeners(AdColonyAdapter adapter) {
        // Returns the live interstitial listener map read by interstitialListener.
        return adapter.mZoneIdToIsListener;
    }

    static ConcurrentHashMap<String, RewardedVideoSmashListener> getRewardedVideoListeners(AdColonyAdapter adapter) {
        // Returns the live rewarded listener map read by the rewarded and reward callbacks.
        return adapter.mZoneIdToRvListener;
    }

    static AdColonyInterstitialListener getAdColonyRewardedVideoListener(AdColonyAdapter adapter) {
        // Stays null until loadRewardedVideo has run once on this adapter.
        return adapter.mAdColonyRewardedVideoListener;
    }
}
