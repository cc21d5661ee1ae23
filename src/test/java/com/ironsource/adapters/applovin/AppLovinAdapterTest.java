/*
 * Exercises the AppLovin adapter under Robolectric. start() launches an adapter through
 * ExampleHost and clears the version lines it prints, so each test's assertions begin from its own
 * events. The SDK and its initialized flag are static and outlive a single test. One test
 * therefore clears them through reflection to run the pending-init path, where several adapters
 * wait on one SDK callback. The other tests drive init, load, show, reload, click and destroy
 * calls. They run the main looper with idle() and compare the recorded callback lines, in order,
 * through assertLines.
 */
package com.ironsource.adapters.applovin;

import static com.privotec.ttplugins.example.ExampleHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.ironsource.mediationsdk.AbstractAdapter;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.utils.ContextProvider;
import com.privotec.ttplugins.example.EventPrinter;
import com.privotec.ttplugins.example.ExampleHost;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The AppLovin jobs, through the adapter as the host calls it. The SDK is initialized once per
 * process, so each test uses zones of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLovinAdapterTest {
    private Activity activity;
    private EventPrinter printer;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContextProvider.getInstance().updateActivity(activity);
        printer = new EventPrinter("AppLovin");
    }

    /**
     * versionsAndConsent calls ExampleHost.start directly instead, because it needs the version
     * lines this helper clears.
     */
    private AbstractAdapter start() throws Exception {
        AbstractAdapter adapter = ExampleHost.start(AppLovinAdapter.class.getName(), "AppLovin", activity, printer);
        printer.lines.clear();
        return adapter;
    }

    /**
     * An empty zoneId is used for the default-zone tests. Short ids such as "b1" or "c1" are used
     * where no fill is expected.
     */
    private static JSONObject config(String zoneId) throws Exception {
        return new JSONObject().put("sdkKey", "k1").put("zoneId", zoneId);
    }

    private void assertLines(String... expected) {
        assertEquals(Arrays.asList(expected), printer.lines);
        printer.lines.clear();
    }

    @Test
    public void versionsAndConsent() throws Exception {
        ExampleHost.start(AppLovinAdapter.class.getName(), "AppLovin", activity, printer);
        assertLines("AppLovin getVersion = 4.3.2", "AppLovin getCoreSDKVersion = 9.12.0");
        // Consent reaches AppLovinPrivacySettings straight away in both directions, with no init
        // call.
        IronSource.setConsent(true);
        assertTrue(AppLovinPrivacySettings.hasUserConsent(activity));
        IronSource.setConsent(false);
        assertFalse(AppLovinPrivacySettings.hasUserConsent(activity));
    }

    @Test
    public void initCompletesThroughTheSdkCallbackForEveryAdapterThatAskedWhilePending() throws Exception {
        // Starts over as a new process would: no SDK yet.
        Field sdk = AppLovinAdapter.class.getDeclaredField("mAppLovinSdk");
        sdk.setAccessible(true);
        sdk.set(null, null);
        // Clearing the flag together with the SDK reference lets the test watch it go from false
        // to true.
        AppLovinAdapter.setSdkInitialized(false);

        AbstractAdapter rewarded = start();
        AbstractAdapter other = start();
        JSONObject rewardedConfig = new JSONObject().put("sdkKey", "k7").put("zoneId", "a7a7a7a7a7a7a7a7");
        rewarded.initRewardedVideo("k", "u7", rewardedConfig, printer);
        other.initInterstitial("k", "u8", config("b7b7b7b7b7b7b7b7"), printer);
        other.initBanners("k", "u8", config("c7c7c7c7c7c7c7c7"), printer);
        // Only one main-looper task runs here, not all of them. The asserts below expect init to
        // be still pending at this point. The SDK already exists with u7, the user id of the first
        // init and not the later u8. The rewarded adapter is waiting among the init listeners.
        shadowOf(Looper.getMainLooper()).runOneTask();
        rewarded.fetchRewardedVideoForAutomaticLoad(rewardedConfig, printer);
        assertFalse(AppLovinAdapter.isSdkInitialized());
        assertTrue(AppLovinAdapter.getInitCallbackListeners().contains(rewarded));
        assertEquals("u7", AppLovinAdapter.getAppLovinSdk().getUserIdentifier());
        // Running the rest completes init. Every waiting adapter gets its callback, in the order
        // printed: interstitial, banner, then rewarded availability. The listener list is emptied.
        idle();
        assertTrue(AppLovinAdapter.isSdkInitialized());
        assertTrue(AppLovinAdapter.getInitCallbackListeners().isEmpty());
        assertLines("AppLovin onInterstitialInitSuccess()", "AppLovin onBannerInitSuccess()",
                "AppLovin onRewardedVideoAvailabilityChanged(true)");

        // Once the SDK is initialized, a fresh adapter's init succeeds after idle() without
        // joining any listener list.
        start().initInterstitial("k", "u9", config("d7d7d7d7d7d7d7d7"), printer);
        idle();
        assertLines("AppLovin onInterstitialInitSuccess()");
    }

    @Test
    public void interstitialAndBannerWithoutKeyFailInit() throws Exception {
        AbstractAdapter adapter = start();
        // Without sdkKey, both interstitial and banner init fail with 508, naming sdkKey.
        JSONObject config = new JSONObject().put("zoneId", "e7e7e7e7e7e7e7e7");
        adapter.initInterstitial("k", "u1", config, printer);
        adapter.initBanners("k", "u1", config, printer);
        idle();
        assertLines("AppLovin onInterstitialInitFailed(508, Interstitial init failed: Missing params - sdkKey)",
                "AppLovin onBannerInitFailed(508, Banner init failed: Missing params - sdkKey)");
    }

    @Test
    public void rewardedVideoLoadsShowsRewardsAndLoadsAgain() throws Exception {
        AbstractAdapter adapter = start();
        JSONObject config = config("a0a0a0a0a0a0a0a0");
        adapter.initRewardedVideo("k", "u1", config, printer);
        idle();
        assertTrue(adapter.isRewardedVideoAvailable(config));
        adapter.showRewardedVideo(config, printer);
        idle();
        assertFalse(adapter.isRewardedVideoAvailable(config));
        adapter.fetchRewardedVideoForAutomaticLoad(config, printer);
        idle();
        assertTrue(adapter.isRewardedVideoAvailable(config));
        // AppLovin prints Ended before Rewarded, and prints availability false before Closed. The
        // reload then prints availability true again.
        assertLines("AppLovin onRewardedVideoAvailabilityChanged(true)",
                "AppLovin onRewardedVideoAdOpened()",
                "AppLovin onRewardedVideoAdStarted()",
                "AppLovin onRewardedVideoAdEnded()",
                "AppLovin onRewardedVideoAdRewarded()",
                "AppLovin onRewardedVideoAvailabilityChanged(false)",
                "AppLovin onRewardedVideoAdClosed()",
                "AppLovin onRewardedVideoAvailabilityChanged(true)");
    }

    @Test
    public void rewardedVideoWithoutKeyOrFillIsUnavailableAndFailsToShow() throws Exception {
        AbstractAdapter adapter = start();
        JSONObject noKey = new JSONObject().put("zoneId", "a1a1a1a1a1a1a1a1");
        // Init and the automatic load without a key print availability false just once between
        // them.
        adapter.initRewardedVideo("k", "u1", noKey, printer);
        adapter.fetchRewardedVideoForAutomaticLoad(noKey, printer);
        idle();
        assertFalse(adapter.isRewardedVideoAvailable(noKey));
        assertLines("AppLovin onRewardedVideoAvailabilityChanged(false)");

        // This zone gets no fill, so the load fails with 204. The following show then fails with
        // 509 and prints availability false again.
        JSONObject config = config("not-a-zone");
        adapter.initRewardedVideo("k", "u1", config, printer);
        idle();
        assertFalse(adapter.isRewardedVideoAvailable(config));
        adapter.showRewardedVideo(config, printer);
        idle();
        assertLines("AppLovin onRewardedVideoAvailabilityChanged(false)",
                "AppLovin onRewardedVideoLoadFailed(204, error = 204, No fill)",
                "AppLovin onRewardedVideoAdShowFailed(509, Rewarded Video: no ads to show)",
                "AppLovin onRewardedVideoAvailabilityChanged(false)");
    }

    @Test
    public void interstitialOfAZoneLoadsAndShowsOnce() throws Exception {
        AbstractAdapter adapter = start();
        JSONObject config = config("b0b0b0b0b0b0b0b0");
        adapter.initInterstitial("k", "u1", config, printer);
        idle();
        adapter.loadInterstitial(config, printer);
        idle();
        assertTrue(adapter.isInterstitialReady(config));
        adapter.showInterstitial(config, printer);
        idle();
        assertFalse(adapter.isInterstitialReady(config));
        // The ad was used up by the first show, so this show fails at once with 509, without
        // idle().
        adapter.showInterstitial(config, printer);
        assertLines("AppLovin onInterstitialInitSuccess()",
                "AppLovin onInterstitialAdReady()",
                "AppLovin onInterstitialAdOpened()",
                "AppLovin onInterstitialAdShowSucceeded()",
                "AppLovin onInterstitialAdClosed()",
                "AppLovin onInterstitialAdShowFailed(509, Interstitial: no ads to show)");
    }

    @Test
    public void interstitialOfTheDefaultZoneShowsAndAFailedLoadReportsItsError() throws Exception {
        AbstractAdapter adapter = start();
        // The empty zoneId loads and shows through the default zone.
        JSONObject config = config("");
        adapter.initInterstitial("k", "u1", config, printer);
        idle();
        adapter.loadInterstitial(config, printer);
        idle();
        adapter.showInterstitial(config, printer);
        idle();
        assertLines("AppLovin onInterstitialInitSuccess()",
                "AppLovin onInterstitialAdReady()",
                "AppLovin onInterstitialAdOpened()",
                "AppLovin onInterstitialAdShowSucceeded()",
                "AppLovin onInterstitialAdClosed()");

        // "b1" gets no fill. The load fails with 510, and the message carries the SDK's 204
        // no-fill text.
        JSONObject unfilled = config("b1");
        adapter.initInterstitial("k", "u1", unfilled, printer);
        idle();
        adapter.loadInterstitial(unfilled, printer);
        idle();
        assertFalse(adapter.isInterstitialReady(unfilled));
        assertLines("AppLovin onInterstitialInitSuccess()",
                "AppLovin onInterstitialAdLoadFailed(510, load failed: error = 204, No fill)");
    }

    /**
     * idle() runs inside the helper, so the load's callback is already printed when the layout is
     * returned.
     */
    private IronSourceBannerLayout loadBanner(AbstractAdapter adapter, ISBannerSize size, JSONObject config) {
        IronSourceBannerLayout layout = new IronSourceBannerLayout(activity, size);
        printer.setBanner(layout);
        adapter.loadBanner(layout, config, printer);
        idle();
        return layout;
    }

    @Test
    public void bannerOfTheDefaultZoneServesItsSizesAndReloads() throws Exception {
        AbstractAdapter adapter = start();
        JSONObject config = config("");
        adapter.initBanners("k", "u1", config, printer);
        idle();
        // In the default zone, LARGE is not served and fails with 616. BANNER and SMART load at
        // 320x50, and RECTANGLE at 300x250.
        loadBanner(adapter, ISBannerSize.LARGE, config);
        loadBanner(adapter, ISBannerSize.BANNER, config);
        loadBanner(adapter, ISBannerSize.RECTANGLE, config);
        // The reload of the SMART layout prints a second 320x50 load.
        adapter.reloadBanner(loadBanner(adapter, ISBannerSize.SMART, config), config, printer);
        idle();
        assertLines("AppLovin onBannerInitSuccess()",
                "AppLovin onBannerAdLoadFailed(616, AppLovin: unsupported banner size)",
                "AppLovin onBannerAdLoaded(AppLovinAdView, 320x50)",
                "AppLovin onBannerAdLoaded(AppLovinAdView, 300x250)",
                "AppLovin onBannerAdLoaded(AppLovinAdView, 320x50)",
                "AppLovin onBannerAdLoaded(AppLovinAdView, 320x50)");

        // The qualifier affects only activities built afterwards. With a large screen, SMART is
        // served at 728x90.
        RuntimeEnvironment.setQualifiers("+large");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        loadBanner(adapter, ISBannerSize.SMART, config);
        assertLines("AppLovin onBannerAdLoaded(AppLovinAdView, 728x90)");
    }

    @Test
    public void bannerOfAZoneLoadsReloadsIsClickedAndDestroyed() throws Exception {
        AbstractAdapter adapter = start();
        JSONObject config = config("c0c0c0c0c0c0c0c0");
        adapter.initBanners("k", "u1", config, printer);
        idle();
        // A zone's banner has the standard banner size whatever the layout's.
        IronSourceBannerLayout layout = loadBanner(adapter, ISBannerSize.RECTANGLE, config);
        adapter.reloadBanner(layout, config, printer);
        idle();
        // A click is expected to print clicked, screen presented, left application and screen
        // dismissed, in that order.
        layout.getChildAt(0).performClick();
        idle();
        assertLines("AppLovin onBannerInitSuccess()",
                "AppLovin onBannerAdLoaded(AppLovinAdView, 320x50)",
                "AppLovin onBannerAdLoaded(AppLovinAdView, 320x50)",
                "AppLovin onBannerAdClicked()",
                "AppLovin onBannerAdScreenPresented()",
                "AppLovin onBannerAdLeftApplication()",
                "AppLovin onBannerAdScreenDismissed()");
        // destroyBanner removes the AppLovin view from the layout.
        adapter.destroyBanner(config);
        assertEquals(0, layout.getChildCount());

        // "c1" gets no fill. Unlike the default zone's 616, this failure carries the SDK's own
        // code 204.
        loadBanner(adapter, ISBannerSize.BANNER, config("c1"));
        assertLines("AppLovin onBannerAdLoadFailed(204, No fill)");
    }
}
