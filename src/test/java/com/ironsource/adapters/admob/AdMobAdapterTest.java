/*
 * Drives the AdMob adapter under Robolectric. It starts the adapter through ExampleHost.start,
 * which prints the adapter and SDK versions. events() runs the main looper and returns the lines
 * the printer collected since the last call, then clears them. Most tests call events() first, to
 * drop output from start or from an earlier init. lines() adds the "AdMob" prefix so expected
 * lists compare equal. Each test appends its own suffix to UNIT, and malformed ids or the 000
 * suffix appear where a failure is expected. The banner helpers load into a fresh layout, then
 * measure the child view to check the served size in pixels.
 */
package com.ironsource.adapters.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.ironsource.mediationsdk.AbstractAdapter;
import com.ironsource.mediationsdk.AdapterUtils;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.utils.ContextProvider;
import com.privotec.ttplugins.example.EventPrinter;
import com.privotec.ttplugins.example.ExampleHost;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdMobAdapterTest {
    /**
     * Tests append a number to this prefix, so every ad unit differs from every other.
     */
    private static final String UNIT = "ca-app-pub-1234567890123456/";
    /**
     * Created as a field so it exists before setUp hands it to ExampleHost.start.
     */
    private final EventPrinter printer = new EventPrinter("AdMob");
    private Activity activity;
    private AbstractAdapter adapter;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContextProvider.getInstance().updateActivity(activity);
        // Start prints the version lines into the printer. Only startPrintsAdapterAndSdkVersions
        // reads them, and the other tests discard them with events().
        adapter = ExampleHost.start(AdMobAdapter.class.getName(), "AdMob", activity, printer);
    }

    /**
     * config("") gives an empty adUnitId, which interstitial init rejects.
     */
    private static JSONObject config(String adUnitId) throws Exception {
        return new JSONObject().put("appId", "ca-app-pub-1234567890123456~1").put("adUnitId", adUnitId);
    }

    /** Lets the main looper run and returns the callbacks printed since the last call. */
    private List<String> events() {
        ExampleHost.idle();
        List<String> lines = new ArrayList<>(printer.lines);
        printer.lines.clear();
        return lines;
    }

    /**
     * For example, lines("onBannerInitSuccess()") gives ["AdMob onBannerInitSuccess()"].
     */
    private static List<String> lines(String... lines) {
        List<String> named = new ArrayList<>();
        for (String line : lines) {
            named.add("AdMob " + line);
        }
        return named;
    }

    @Test
    public void startPrintsAdapterAndSdkVersions() {
        // This is the only test that reads events() without clearing first, so it sees the lines
        // printed by start in setUp.
        assertEquals(lines("getVersion = 4.3.2", "getCoreSDKVersion = 19.2.0"), events());
    }

    // Rewarded video

    @Test
    public void rewardedVideoInitLoadsAndMakesTheUnitAvailable() throws Exception {
        JSONObject config = config(UNIT + "101");
        events();
        adapter.initRewardedVideo("k", "u", config, printer);
        // Not yet available, because the load completes only when events() runs the looper.
        assertFalse(adapter.isRewardedVideoAvailable(config));
        assertEquals(lines("onRewardedVideoAvailabilityChanged(true)"), events());
        assertTrue(adapter.isRewardedVideoAvailable(config));
    }

    @Test
    public void rewardedVideoShowOpensRewardsAndCloses() throws Exception {
        JSONObject config = config(UNIT + "102");
        adapter.initRewardedVideo("k", "u", config, printer);
        events();
        adapter.showRewardedVideo(config, printer);
        assertEquals(lines("onRewardedVideoAvailabilityChanged(false)", "onRewardedVideoAdOpened()",
                "onRewardedVideoAdRewarded()", "onRewardedVideoAdClosed()"), events());
        assertFalse(adapter.isRewardedVideoAvailable(config));
    }

    @Test
    public void rewardedVideoShowWithNothingLoadedFailsAlsoOnceTheAdWasShown() throws Exception {
        JSONObject config = config(UNIT + "103");
        adapter.initRewardedVideo("k", "u", config, printer);
        ExampleHost.idle();
        adapter.showRewardedVideo(config, printer);
        events();
        // The first show used up the ad. This second show fails with 101. Its message joins
        // "AdMob", the method name and the unit id with no separating space, and availability
        // false follows.
        adapter.showRewardedVideo(config, printer);
        assertEquals(lines("onRewardedVideoAdShowFailed(101, AdMobshowRewardedVideo rv not ready " + UNIT + "103)",
                "onRewardedVideoAvailabilityChanged(false)"), events());
    }

    @Test
    public void rewardedVideoAutomaticLoadMakesTheUnitAvailableAgain() throws Exception {
        JSONObject config = config(UNIT + "104");
        adapter.initRewardedVideo("k", "u", config, printer);
        ExampleHost.idle();
        adapter.showRewardedVideo(config, printer);
        events();
        adapter.fetchRewardedVideoForAutomaticLoad(config, printer);
        assertEquals(lines("onRewardedVideoAvailabilityChanged(true)"), events());
        assertTrue(adapter.isRewardedVideoAvailable(config));
    }

    @Test
    public void rewardedVideoFailedLoadReportsUnavailableThenTheFailure() throws Exception {
        // This id has no slash after the publisher part. The load fails as an invalid request with
        // code 1, and availability false is printed before the failure.
        JSONObject config = config("ca-app-pub-1234567890123456-105");
        events();
        adapter.initRewardedVideo("k", "u", config, printer);
        assertEquals(lines("onRewardedVideoAvailabilityChanged(false)", "onRewardedVideoLoadFailed(1, Invalid request( 1 ))"), events());
        assertFalse(adapter.isRewardedVideoAvailable(config));
    }

    // Interstitial

    @Test
    public void interstitialInitSucceeds() throws Exception {
        events();
        adapter.initInterstitial("k", "u", config(UNIT + "201"), printer);
        assertEquals(lines("onInterstitialInitSuccess()"), events());
    }

    @Test
    public void interstitialInitWithoutAdUnitFails() throws Exception {
        events();
        // The empty adUnitId fails init with 508, naming the missing adUnitId parameter.
        adapter.initInterstitial("k", "u", config(""), printer);
        assertEquals(lines("onInterstitialInitFailed(508, Interstitial init failed: Missing params - adUnitId)"), events());
    }

    @Test
    public void interstitialLoadIsReadyOnceAndALoadedAdIsReadyAtOnce() throws Exception {
        JSONObject config = config(UNIT + "202");
        adapter.initInterstitial("k", "u", config, printer);
        events();
        adapter.loadInterstitial(config, printer);
        // Two loads issued before the looper runs yield a single ready callback.
        adapter.loadInterstitial(config, printer);
        assertEquals(lines("onInterstitialAdReady()"), events());
        assertTrue(adapter.isInterstitialReady(config));
        // A load while an ad is already loaded still prints ready once more and stays ready.
        adapter.loadInterstitial(config, printer);
        assertEquals(lines("onInterstitialAdReady()"), events());
        assertTrue(adapter.isInterstitialReady(config));
    }

    @Test
    public void interstitialShowOpensSucceedsAndCloses() throws Exception {
        JSONObject config = config(UNIT + "203");
        adapter.initInterstitial("k", "u", config, printer);
        ExampleHost.idle();
        adapter.loadInterstitial(config, printer);
        events();
        adapter.showInterstitial(config, printer);
        assertEquals(lines("onInterstitialAdOpened()", "onInterstitialAdShowSucceeded()", "onInterstitialAdClosed()"), events());
        assertFalse(adapter.isInterstitialReady(config));
    }

    @Test
    public void interstitialShowWithNothingLoadedFails() throws Exception {
        JSONObject config = config(UNIT + "204");
        adapter.initInterstitial("k", "u", config, printer);
        events();
        adapter.showInterstitial(config, printer);
        assertEquals(lines("onInterstitialAdShowFailed(102, AdMobshowInterstitial is not ready " + UNIT + "204)"), events());
    }

    @Test
    public void interstitialLoadFailuresReportTheirError() throws Exception {
        // "ca-app-pub-205" is rejected as an invalid adUnitId. UNIT + "206" fails as an invalid
        // request instead. Both are reported with 510, in call order.
        JSONObject malformed = config("ca-app-pub-205");
        adapter.initInterstitial("k", "u", malformed, printer);
        events();
        adapter.loadInterstitial(malformed, printer);
        adapter.loadInterstitial(config(UNIT + "206"), printer);
        assertEquals(lines("onInterstitialAdLoadFailed(510, load failed: invalid adUnitId)",
                "onInterstitialAdLoadFailed(510, load failed: Invalid request( 1 ))"), events());
        assertFalse(adapter.isInterstitialReady(malformed));
    }

    // Banner

    private IronSourceBannerLayout loadBanner(ISBannerSize size, JSONObject config) {
        IronSourceBannerLayout layout = new IronSourceBannerLayout(activity, size);
        printer.setBanner(layout);
        adapter.loadBanner(layout, config, printer);
        return layout;
    }

    private void assertShown(IronSourceBannerLayout layout, int width, int height) {
        // Every loaded banner prints -2x-2, whatever its size. The real size is checked by
        // measurement instead.
        assertEquals(lines("onBannerAdLoaded(AdView, -2x-2)"), events());
        View view = layout.getChildAt(0);
        // A measure spec of 0 is UNSPECIFIED, so the view takes its own size. That size is
        // compared with the expected dp converted to pixels for the layout's activity.
        view.measure(0, 0);
        Activity viewActivity = layout.getActivity();
        assertEquals(AdapterUtils.dpToPixels(viewActivity, width), view.getMeasuredWidth());
        assertEquals(AdapterUtils.dpToPixels(viewActivity, height), view.getMeasuredHeight());
    }

    @Test
    public void bannerInitSucceeds() throws Exception {
        events();
        adapter.initBanners("k", "u", config(UNIT + "301"), printer);
        assertEquals(lines("onBannerInitSuccess()"), events());
    }

    @Test
    public void bannerLoadShowsTheAdAtTheSizeServedForEachLayoutSize() throws Exception {
        events();
        assertShown(loadBanner(ISBannerSize.BANNER, config(UNIT + "302")), 320, 50);
        // LARGE is served at 320x100, RECTANGLE at 300x250, and SMART at 320x50 on the default
        // screen.
        assertShown(loadBanner(ISBannerSize.LARGE, config(UNIT + "303")), 320, 100);
        assertShown(loadBanner(ISBannerSize.RECTANGLE, config(UNIT + "304")), 300, 250);
        assertShown(loadBanner(ISBannerSize.SMART, config(UNIT + "305")), 320, 50);
        // The qualifier applies only to activities built after it. A new activity is made so the
        // next layout sees the xlarge screen, where SMART is served at 728x90.
        RuntimeEnvironment.setQualifiers("xlarge");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertShown(loadBanner(ISBannerSize.SMART, config(UNIT + "306")), 728, 90);
    }

    @Test
    public void bannerOfAnUnservedSizeFails() throws Exception {
        events();
        // 100x100 has no served size and fails with 616.
        loadBanner(new ISBannerSize(100, 100), config(UNIT + "307"));
        assertEquals(lines("onBannerAdLoadFailed(616, AdMob: unsupported banner size)"), events());
    }

    @Test
    public void bannerNoFillFailsWithItsOwnCode() throws Exception {
        events();
        // The 000 unit is expected to come back unfilled, reported with 606 and the SDK's no-fill
        // code 3.
        loadBanner(ISBannerSize.BANNER, config(UNIT + "000"));
        assertEquals(lines("onBannerAdLoadFailed(606, No fill( 3 ))"), events());
    }

    @Test
    public void bannerReloadLoadsTheSameViewAgain() throws Exception {
        JSONObject config = config(UNIT + "308");
        IronSourceBannerLayout layout = loadBanner(ISBannerSize.BANNER, config);
        events();
        // The child is kept so the reload can be shown to reuse the same AdView and not add a new
        // one.
        View view = layout.getChildAt(0);
        adapter.reloadBanner(layout, config, printer);
        assertShown(layout, 320, 50);
        assertSame(view, layout.getChildAt(0));
    }

    @Test
    public void bannerDestroyRemovesTheViewAndALaterReloadFails() throws Exception {
        JSONObject config = config(UNIT + "310");
        IronSourceBannerLayout layout = loadBanner(ISBannerSize.BANNER, config);
        events();
        // destroyBanner removes the view. The later reload fails with 103, naming the missing
        // banner and its unit, and leaves the layout empty.
        adapter.destroyBanner(config);
        adapter.reloadBanner(layout, config, printer);
        assertEquals(lines("onBannerAdLoadFailed(103, AdMobreloadBanner missing banner " + UNIT + "310)"), events());
        assertEquals(0, layout.getChildCount());
    }
}
