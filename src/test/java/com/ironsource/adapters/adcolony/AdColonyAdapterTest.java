/*
 * Drives the AdColony adapter under Robolectric the way the mediation host calls it. Each test
 * gets a fresh adapter over a new activity and calls its init, load, show and banner methods with
 * JSON configs. Between calls it runs queued main-looper work with idle(). It then compares the
 * callback lines EventPrinter recorded against the exact expected sequence. Consent, age and
 * gender are checked by reading the SDK's app options directly. The other tests judge the adapter
 * only by the printed callbacks and its availability and readiness answers.
 */
package com.ironsource.adapters.adcolony;

import static com.privotec.ttplugins.example.ExampleHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IntegrationData;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.utils.ContextProvider;
import com.privotec.ttplugins.example.EventPrinter;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The AdColony jobs, through the adapter as the host calls it. AdColony is configured once per
 * process, so every test uses the same app and zones.
 */
@RunWith(RobolectricTestRunner.class)
public class AdColonyAdapterTest {
    private Activity activity;
    private AdColonyAdapter adapter;
    private EventPrinter printer;

    @Before
    public void setUp() {
        // setup() takes the activity through its creation lifecycle. It is made the
        // ContextProvider's current activity before startAdapter runs.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContextProvider.getInstance().updateActivity(activity);
        adapter = AdColonyAdapter.startAdapter("AdColony");
        // Every line this printer records starts with "AdColony", as each expected string shows.
        printer = new EventPrinter("AdColony");
    }

    /**
     * Every config shares one app id and the zone list z1,z2,z3. Only zoneId changes between
     * calls. For example, config("z2") gives {"appID":"a","zoneId":"z2","zoneIds":"z1,z2,z3"}. The
     * failure tests pick z9, which is outside the list, or drop zoneIds altogether.
     */
    private static JSONObject config(String zoneId) throws Exception {
        return new JSONObject().put("appID", "a").put("zoneId", zoneId).put("zoneIds", "z1,z2,z3");
    }

    /**
     * Compares the whole recorded list, in order, and then clears it. Each check therefore sees
     * only the events since the previous check. A call with no arguments asserts that nothing was
     * printed at all.
     */
    private void assertLines(String... expected) {
        assertEquals(Arrays.asList(expected), printer.lines);
        printer.lines.clear();
    }

    @Test
    public void versionsAndIntegrationData() {
        // The adapter's version is a fixed string, while the core version must equal whatever the
        // AdColony SDK reports. The integration data repeats the adapter version and lists two
        // activities.
        assertEquals("4.3.1", adapter.getVersion());
        assertEquals(AdColony.getSDKVersion(), adapter.getCoreSDKVersion());
        IntegrationData data = AdColonyAdapter.getIntegrationData(activity);
        assertEquals("AdColony", data.name);
        assertEquals("4.3.1", data.version);
        assertEquals(2, data.activities.length);
    }

    @Test
    public void consentAgeAndGenderReachTheOptionsBeforeAndAfterInit() throws Exception {
        // Consent, age and gender are set before init. They are expected in the options the
        // adapter gives AdColony at init. Consent false becomes "0" with GDPR required. The user
        // id comes from the second argument of initInterstitial.
        IronSource.setConsent(false);
        adapter.setAge(31);
        adapter.setGender("female");
        adapter.initInterstitial("k", "u1", config("z2"), printer);
        AdColonyAppOptions options = AdColony.getAppOptions();
        assertEquals("0", options.getGDPRConsentString());
        assertTrue(options.getGDPRRequired());
        assertEquals(31, options.getUserMetadata().getUserAge());
        assertEquals("female", options.getUserMetadata().getUserGender());
        assertEquals("u1", options.getUserID());

        // The SDK's options are swapped for a blank set. A later consent change is then expected
        // to put the adapter's own options object back. So getAppOptions returns the very same
        // instance, now with consent "1", and later age and gender changes land in it too.
        AdColony.setAppOptions(new AdColonyAppOptions());
        IronSource.setConsent(true);
        assertSame(options, AdColony.getAppOptions());
        assertEquals("1", options.getGDPRConsentString());
        adapter.setAge(40);
        // Lowercase "female" was kept earlier. "Male" with a capital is expected to be stored as
        // "unknown".
        adapter.setGender("Male");
        assertEquals(40, options.getUserMetadata().getUserAge());
        assertEquals("unknown", options.getUserMetadata().getUserGender());
    }

    @Test
    public void rewardedVideoLoadsShowsRewardsAndLoadsAgain() throws Exception {
        // Init loads the zone, show uses up the ad, and the automatic-load call loads it again.
        // Availability true is printed only at the first load and the reload. No false is printed
        // between the show and the reload.
        JSONObject config = config("z1");
        adapter.initRewardedVideo("k", "u1", config, printer);
        idle();
        assertTrue(adapter.isRewardedVideoAvailable(config));
        adapter.showRewardedVideo(config, printer);
        idle();
        assertFalse(adapter.isRewardedVideoAvailable(config));
        adapter.fetchRewardedVideoForAutomaticLoad(config, printer);
        idle();
        assertTrue(adapter.isRewardedVideoAvailable(config));
        assertLines("AdColony onRewardedVideoAvailabilityChanged(true)",
                "AdColony onRewardedVideoAdOpened()",
                "AdColony onRewardedVideoAdStarted()",
                "AdColony onRewardedVideoAdRewarded()",
                "AdColony onRewardedVideoAdEnded()",
                "AdColony onRewardedVideoAdClosed()",
                "AdColony onRewardedVideoAvailabilityChanged(true)");
    }

    @Test
    public void rewardedVideoWithNothingLoadedFailsToShowThenLoads() throws Exception {
        JSONObject config = config("z1");
        adapter.initRewardedVideo("k", "u1", config, printer);
        // Show is called before idle() lets the load finish. It fails with code 509, then
        // availability false is printed. Once the queued work has run, the video is nevertheless
        // reported available.
        adapter.showRewardedVideo(config, printer);
        idle();
        assertEquals("AdColony onRewardedVideoAdShowFailed(509, Rewarded Video: no ads to show)", printer.lines.get(0));
        assertEquals("AdColony onRewardedVideoAvailabilityChanged(false)", printer.lines.get(1));
        assertTrue(adapter.isRewardedVideoAvailable(config));
    }

    @Test
    public void rewardedVideoWithMissingParametersIsUnavailable() throws Exception {
        // Without zoneIds the rewarded video never becomes available. Availability false is
        // printed once.
        JSONObject config = new JSONObject().put("appID", "a").put("zoneId", "z1");
        adapter.initRewardedVideo("k", "u1", config, printer);
        idle();
        assertFalse(adapter.isRewardedVideoAvailable(config));
        assertLines("AdColony onRewardedVideoAvailabilityChanged(false)");
    }

    @Test
    public void rewardedVideoForBidding() throws Exception {
        JSONObject config = config("z1");
        // Bidding data is expected to be empty, even before any init.
        assertTrue(adapter.getRewardedVideoBiddingData(config).isEmpty());
        adapter.initRewardedVideoForBidding("k", "u1", config, printer);
        // An empty string is passed as the bid payload. The load still completes and makes the z1
        // video available.
        adapter.loadRewardedVideoForBidding(config, printer, "");
        idle();
        assertTrue(adapter.isRewardedVideoAvailable(config));
        assertLines("AdColony onRewardedVideoInitSuccess()", "AdColony onRewardedVideoAvailabilityChanged(true)");

        // z9 is not in zoneIds, yet bidding init still succeeds. The load then prints availability
        // false followed by a 509 not-filled failure.
        JSONObject outside = config("z9");
        adapter.initRewardedVideoForBidding("k", "u1", outside, printer);
        adapter.loadRewardedVideoForBidding(outside, printer, "");
        idle();
        assertFalse(adapter.isRewardedVideoAvailable(outside));
        assertLines("AdColony onRewardedVideoInitSuccess()", "AdColony onRewardedVideoAvailabilityChanged(false)",
                "AdColony onRewardedVideoLoadFailed(509, Request Not Filled)");

        // put changes the config object used above. The emptied zoneIds makes init fail at once
        // with 508, with no idle() needed.
        adapter.initRewardedVideoForBidding("k", "u1", config.put("zoneIds", ""), printer);
        assertLines("AdColony onRewardedVideoInitFailed(508, Rewarded Video init failed: missing parameters)");
    }

    @Test
    public void interstitialLoadsAndShows() throws Exception {
        // The second show comes after the ad was used up. Its failure is printed straight away,
        // without idle().
        JSONObject config = config("z2");
        adapter.initInterstitial("k", "u1", config, printer);
        adapter.loadInterstitial(config, printer);
        idle();
        assertTrue(adapter.isInterstitialReady(config));
        adapter.showInterstitial(config, printer);
        idle();
        assertFalse(adapter.isInterstitialReady(config));
        adapter.showInterstitial(config, printer);
        assertLines("AdColony onInterstitialInitSuccess()",
                "AdColony onInterstitialAdReady()",
                "AdColony onInterstitialAdOpened()",
                "AdColony onInterstitialAdShowSucceeded()",
                "AdColony onInterstitialAdClosed()",
                "AdColony onInterstitialAdShowFailed(509, Interstitial: no ads to show)");
    }

    @Test
    public void interstitialFailures() throws Exception {
        // With no zoneIds key, interstitial init fails synchronously with 508.
        adapter.initInterstitial("k", "u1", new JSONObject().put("appID", "a").put("zoneId", "z2"), printer);
        assertLines("AdColony onInterstitialInitFailed(508, Interstitial init failed: Missing params)");

        JSONObject outside = config("z9");
        // Init accepts z9, but the load fails with 510 and the SDK's not-filled reason. The
        // interstitial is then not ready.
        adapter.initInterstitial("k", "u1", outside, printer);
        adapter.loadInterstitial(outside, printer);
        idle();
        assertFalse(adapter.isInterstitialReady(outside));
        assertLines("AdColony onInterstitialInitSuccess()",
                "AdColony onInterstitialAdLoadFailed(510, Interstitial load failed for AdColony: request_not_filled)");
    }

    @Test
    public void interstitialForBidding() throws Exception {
        JSONObject config = config("z2");
        // Interstitial bidding data is expected to be empty as well.
        assertTrue(adapter.getInterstitialBiddingData(config).isEmpty());
        adapter.initInterstitialForBidding("k", "u1", config, printer);
        adapter.loadInterstitialForBidding(config, printer, "");
        idle();
        assertTrue(adapter.isInterstitialReady(config));
        assertLines("AdColony onInterstitialInitSuccess()", "AdColony onInterstitialAdReady()");
    }

    @Test
    public void bannerLoadsEachSizeReloadsAndIsDestroyed() throws Exception {
        // Each layout size is expected to load at a served size. BANNER, LARGE and SMART all give
        // 320x50. RECTANGLE gives 300x250, and the custom 400x60 size is used as given. Each load
        // puts exactly one child view into its own layout.
        JSONObject config = config("z3");
        adapter.initBanners("k", "u1", config, printer);
        assertLines("AdColony onBannerInitSuccess()");
        List<ISBannerSize> sizes = Arrays.asList(ISBannerSize.BANNER, ISBannerSize.LARGE, ISBannerSize.RECTANGLE,
                ISBannerSize.SMART, new ISBannerSize(400, 60));
        List<String> params = Arrays.asList("320x50", "320x50", "300x250", "320x50", "400x60");
        IronSourceBannerLayout shown = null;
        for (int i = 0; i < sizes.size(); i++) {
            IronSourceBannerLayout layout = new IronSourceBannerLayout(activity, sizes.get(i));
            shown = layout;
            printer.setBanner(layout);
            adapter.loadBanner(layout, config, printer);
            idle();
            assertLines("AdColony onBannerAdLoaded(AdColonyAdView, " + params.get(i) + ")");
            assertEquals(1, layout.getChildCount());
        }

        // This new layout is RECTANGLE, yet the reload reports 400x60, the size of the last load.
        // The previous layout, shown, is left with no child view.
        IronSourceBannerLayout layout = new IronSourceBannerLayout(activity, ISBannerSize.RECTANGLE);
        printer.setBanner(layout);
        adapter.reloadBanner(layout, config, printer);
        idle();
        assertLines("AdColony onBannerAdLoaded(AdColonyAdView, 400x60)");
        assertEquals(0, shown.getChildCount());
        // destroyBanner leaves the layout empty. A reload after destruction prints no callback at
        // all, which assertLines() with no arguments checks.
        adapter.destroyBanner(config);
        assertEquals(0, layout.getChildCount());
        adapter.reloadBanner(layout, config, printer);
        idle();
        assertLines();
    }

    @Test
    public void bannerWithMissingParametersFailsInit() throws Exception {
        adapter.initBanners("k", "u1", new JSONObject().put("appID", "a").put("zoneIds", "z3"), printer);
        assertLines("AdColony onBannerInitFailed(508, Banner init failed: Missing params)");
    }
}
