/*
 * Robolectric tests that start ChartboostAdapter through ExampleHost with EventPrinter listeners
 * and compare the lines each printer records, plus the start count and settings the Chartboost
 * class reports. Each test starts one or more adapters, calls an init, then idle(), then loads,
 * shows or destroys, and asserts the printed callbacks after the two version lines. Callbacks are
 * checked both before and after idle(), so the order and timing of the calls is part of what is
 * tested. Each test uses its own adLocation, and the location value also picks the outcome: a
 * "NoFill-" prefix gives a no-fill and an empty string gives an invalid location.
 */
package com.ironsource.adapters.chartboost;

import static com.privotec.ttplugins.example.ExampleHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.chartboost.sdk.Chartboost;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.utils.ContextProvider;
import com.privotec.ttplugins.example.EventPrinter;
import com.privotec.ttplugins.example.ExampleHost;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChartboostAdapterTest {
    // The SDK takes the custom id of its one start, whichever test makes it: all use the same user.
    private static final String USER = "u1";
    /**
     * A new Activity is built for each test in setUp.
     */
    private Activity mActivity;
    private EventPrinter mPrinter;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // Hands the Activity to the ContextProvider singleton before any adapter is started, so
        // code that reads the Activity from ContextProvider finds it.
        ContextProvider.getInstance().updateActivity(mActivity);
        mPrinter = new EventPrinter("Chartboost");
    }

    /**
     * ExampleHost builds the adapter from its class name and prints the two version lines to the
     * printer; the cast gives the tests the Chartboost-specific methods.
     */
    private ChartboostAdapter start(EventPrinter printer) throws Exception {
        return (ChartboostAdapter) ExampleHost.start(ChartboostAdapter.class.getName(), "Chartboost", mActivity, printer);
    }

    private static JSONObject config(String appId, String location) throws Exception {
        return new JSONObject().put("appID", appId).put("appSignature", "sig").put("adLocation", location);
    }

    /** The lines printed after the start's version lines. */
    private static List<String> events(EventPrinter printer) {
        // Skips the two version lines that start prints, so a printer that has not been started
        // makes subList throw.
        return printer.lines.subList(2, printer.lines.size());
    }

    private static List<String> lines(String... lines) {
        return Arrays.asList(lines);
    }

    @Test
    public void versions() throws Exception {
        start(mPrinter);
        // These are the two lines that events() skips in every other test.
        assertEquals(lines("Chartboost getVersion = 4.3.3", "Chartboost getCoreSDKVersion = 8.2.1"), mPrinter.lines);
    }

    @Test
    public void initStartsTheSdkOnceAndEachAdapterSucceedsOnceItsInitHasCome() throws Exception {
        EventPrinter other = new EventPrinter("Chartboost");
        ChartboostAdapter first = start(mPrinter);
        ChartboostAdapter second = start(other);
        first.setConsent(false);
        first.initInterstitial("k", USER, config("app", "init-1"), mPrinter);
        second.initInterstitial("k", USER, config("app", "init-2"), other);
        assertEquals(lines(), events(mPrinter));
        idle();
        assertEquals(lines("Chartboost onInterstitialInitSuccess()"), events(mPrinter));
        assertEquals(lines("Chartboost onInterstitialInitSuccess()"), events(other));
        // Two adapters initialized before idle() still produce one SDK start, and each listener
        // gets its own success.
        assertEquals(1, Chartboost.getStartCount());
        assertEquals("false", Chartboost.getSetting("consent"));
        assertEquals(USER, Chartboost.getSetting("customId"));
        // The mediation setting combines the ironSource version with the adapter version 4.3.3
        // from the versions test.
        assertEquals("CBMediationironSource 6.17.0 4.3.3", Chartboost.getSetting("mediation"));
        assertEquals("false", Chartboost.getSetting("autoCacheAds"));

        // Asked after the SDK's init has come: its own success only, at once.
        first.initBanners("k", USER, config("app", "init-3"), mPrinter);
        idle();
        assertEquals(lines("Chartboost onInterstitialInitSuccess()", "Chartboost onBannerInitSuccess()"), events(mPrinter));
        // A later init for another ad type reuses the started SDK instead of starting it again.
        assertEquals(1, Chartboost.getStartCount());
    }

    @Test
    public void interstitialLoadsShowsOnceAndThenFailsToShow() throws Exception {
        ChartboostAdapter adapter = start(mPrinter);
        JSONObject config = config("app", "is-show");
        adapter.initInterstitial("k", USER, config, mPrinter);
        idle();
        adapter.loadInterstitial(config, mPrinter);
        idle();
        assertTrue(adapter.isInterstitialReady(config));
        adapter.showInterstitial(config, mPrinter);
        idle();
        // Showing uses up the loaded ad, so the interstitial is no longer ready.
        assertEquals(false, adapter.isInterstitialReady(config));
        // No idle() follows this call, yet its 509 failure is already printed, so a show with no
        // ad fails right away.
        adapter.showInterstitial(config, mPrinter);
        assertEquals(lines("Chartboost onInterstitialInitSuccess()", "Chartboost onInterstitialAdReady()",
                "Chartboost onInterstitialAdOpened()", "Chartboost onInterstitialAdShowSucceeded()",
                "Chartboost onInterstitialAdClosed()",
                "Chartboost onInterstitialAdShowFailed(509, Interstitial: no ads to show)"), events(mPrinter));
    }

    @Test
    public void interstitialLoadAnswersTheListenerThatLoadsIt() throws Exception {
        // The second printer has a different tag, so a line sent to the wrong listener would show
        // up in the assertions.
        EventPrinter other = new EventPrinter("Other");
        ChartboostAdapter first = start(mPrinter);
        ChartboostAdapter second = start(other);
        // Both adapters share one location. Only the first loads, and the other listener gets only
        // its init success, so load and show callbacks go to the listener passed to load.
        JSONObject config = config("app", "is-shared");
        first.initInterstitial("k", USER, config, mPrinter);
        second.initInterstitial("k", USER, config, other);
        idle();
        first.loadInterstitial(config, mPrinter);
        idle();
        first.showInterstitial(config, mPrinter);
        idle();
        assertEquals(lines("Chartboost onInterstitialInitSuccess()", "Chartboost onInterstitialAdReady()",
                "Chartboost onInterstitialAdOpened()", "Chartboost onInterstitialAdShowSucceeded()",
                "Chartboost onInterstitialAdClosed()"), events(mPrinter));
        assertEquals(lines("Other onInterstitialInitSuccess()"), events(other));
    }

    @Test
    public void interstitialFailuresComeFromTheConfigAndTheErrorTable() throws Exception {
        ChartboostAdapter adapter = start(mPrinter);
        adapter.initInterstitial("k", USER, config("", "is-no-app"), mPrinter);
        // "NoFill-is" gives 509 No Fill and "" gives 510 Invalid location. Each pass inits again,
        // so each failure follows its own init success.
        for (String location : new String[]{"NoFill-is", ""}) {
            adapter.initInterstitial("k", USER, config("app", location), mPrinter);
            idle();
            adapter.loadInterstitial(config("app", location), mPrinter);
            idle();
        }
        assertEquals(lines("Chartboost onInterstitialInitFailed(508, Interstitial init failed: Missing params)",
                "Chartboost onInterstitialInitSuccess()", "Chartboost onInterstitialAdLoadFailed(509, No Fill)",
                "Chartboost onInterstitialInitSuccess()",
                "Chartboost onInterstitialAdLoadFailed(510, load failed: Invalid location)"), events(mPrinter));
    }

    @Test
    public void bannerLoadsIntoTheLayoutAndIsDestroyedOnce() throws Exception {
        ChartboostAdapter adapter = start(mPrinter);
        JSONObject config = config("app", "bn-load");
        IronSourceBannerLayout layout = new IronSourceBannerLayout(mActivity, ISBannerSize.BANNER);
        mPrinter.setBanner(layout);
        adapter.initBanners("k", USER, config, mPrinter);
        idle();
        adapter.loadBanner(layout, config, mPrinter);
        idle();
        // The BANNER size of the layout appears as 320x50 in the loaded callback.
        assertEquals(lines("Chartboost onBannerInitSuccess()", "Chartboost onBannerAdLoaded(ChartboostBanner, 320x50)"), events(mPrinter));
        // The loaded banner view is the layout's first child and is made visible.
        assertEquals(View.VISIBLE, layout.getChildAt(0).getVisibility());
        adapter.destroyBanner(config);
        idle();
        assertEquals(0, layout.getChildCount());
        // Destroying empties both location maps that the adapter keeps for banners and their
        // listeners.
        assertTrue(ChartboostAdapter.getLocationToBanner(adapter).isEmpty() && ChartboostAdapter.getLocationToBannerListener(adapter).isEmpty());
        adapter.destroyBanner(config);
        idle();
        // The second destroy prints nothing: 4 = 2 version lines + init success + loaded.
        assertEquals(4, mPrinter.lines.size());
    }

    @Test
    public void bannerFailsForNoFillAndForAnUnsupportedSize() throws Exception {
        ChartboostAdapter adapter = start(mPrinter);
        adapter.initBanners("k", USER, config("app", "NoFill-bn"), mPrinter);
        idle();
        adapter.loadBanner(new IronSourceBannerLayout(mActivity, ISBannerSize.BANNER), config("app", "NoFill-bn"), mPrinter);
        adapter.loadBanner(new IronSourceBannerLayout(mActivity, ISBannerSize.LARGE), config("app", "bn-large"), mPrinter);
        idle();
        assertEquals(lines("Chartboost onBannerInitSuccess()", "Chartboost onBannerAdLoadFailed(616, Chartboost: unsupported banner size)",
                "Chartboost onBannerAdLoadFailed(509, No Fill)"), events(mPrinter));
    }
}
