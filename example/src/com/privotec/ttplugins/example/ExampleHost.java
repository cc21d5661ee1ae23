/*
 * Drives adapters from a JSON config inside a Robolectric test, playing the mediation host's role.
 * main stores the config path in a system property, runs the single run test through JUnitCore,
 * and exits with 0 on success or 1 on any failure. run builds an activity, registers it with
 * ContextProvider, starts each provider's adapter by reflection with its own EventPrinter, and
 * applies age, gender and any consent entries. It then walks each provider's rewardedVideo,
 * interstitial and banner units in that order. Each adapter call is followed by idle, so posted
 * tasks and their callbacks have run before availability or the printer's lines are read.
 */
package com.privotec.ttplugins.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.ironsource.mediationsdk.AbstractAdapter;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IntegrationData;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.utils.ContextProvider;
import com.privotec.ttplugins.tt_plugins_banners.providers.ExampleConsent;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The example host: does the mediation host's part for the providers of a JSON config file, under
 * Robolectric. Run with: mvn -q test-compile exec:java -Dexec.args=example/config.json
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
    public static void main(String[] args) {
        // The sandbox loads its own classes, so the file's path travels in a system property.
        System.setProperty("example.config", args[0]);
        // Request.method selects only the run method, and the class's RobolectricTestRunner
        // executes it inside the Robolectric environment.
        Result result = new JUnitCore().run(Request.method(ExampleHost.class, "run"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // The file is read whole and decoded with the platform default charset; a missing file or
        // invalid JSON fails the test.
        JSONObject config = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("example.config")))));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Adapters that look up the current activity through ContextProvider, as
        // AdMobAdapter.loadRewardedVideoAd does, get this Robolectric activity.
        ContextProvider.getInstance().updateActivity(activity);

        JSONArray providers = config.getJSONArray("providers");
        AbstractAdapter[] adapters = new AbstractAdapter[providers.length()];
        EventPrinter[] printers = new EventPrinter[providers.length()];
        // All adapters are started here, so consent is set after every adapter exists and before
        // any unit is initialized.
        for (int i = 0; i < providers.length(); i++) {
            JSONObject provider = providers.getJSONObject(i);
            printers[i] = new EventPrinter(provider.getString("name"));
            adapters[i] = start(provider.getString("adapter"), provider.getString("name"), activity, printers[i]);
            // Age and gender are top-level values applied alike to every provider; getInt throws
            // if age is present but not a number.
            if (config.has("age")) {
                adapters[i].setAge(config.getInt("age"));
            }
            if (config.has("gender")) {
                adapters[i].setGender(config.getString("gender"));
            }
        }

        JSONArray consents = config.optJSONArray("ttpConsent");
        // A missing ttpConsent array leaves consents null and skips the loop; within an entry,
        // missing booleans default to false through the opt getters.
        for (int i = 0; consents != null && i < consents.length(); i++) {
            JSONObject consent = consents.getJSONObject(i);
            ExampleConsent.setConsent(activity, consent.optBoolean("gotConsent"), consent.optBoolean("isUA"),
                    consent.optString("consentString"), consent.optBoolean("isGrantLimitedAdsTrack"));
            // Lets anything setConsent posted to the main looper run before the AppLovin privacy
            // settings are read back and printed.
            idle();
            System.out.println("AppLovinPrivacySettings hasUserConsent = " + AppLovinPrivacySettings.hasUserConsent(activity)
                    + ", isAgeRestrictedUser = " + AppLovinPrivacySettings.isAgeRestrictedUser(activity));
        }

        // Absent keys yield optString's default, and the same appKey and userId go to every unit
        // of every provider.
        String appKey = config.optString("appKey");
        String userId = config.optString("userId");
        for (int i = 0; i < providers.length(); i++) {
            JSONObject provider = providers.getJSONObject(i);
            // Each provider runs rewarded video, then interstitial, then banner, and finishes all
            // its units before the next provider starts.
            if (provider.has("rewardedVideo")) {
                rewardedVideo(adapters[i], appKey, userId, provider.getJSONObject("rewardedVideo"), printers[i]);
            }
            if (provider.has("interstitial")) {
                interstitial(adapters[i], appKey, userId, provider.getJSONObject("interstitial"), printers[i]);
            }
            if (provider.has("banner")) {
                banner(adapters[i], appKey, userId, provider.getJSONObject("banner"), activity, printers[i]);
            }
        }
    }

    /** Starts an adapter by class name through its static startAdapter, as the host does. */
    public static AbstractAdapter start(String className, String name, Activity activity, EventPrinter printer) throws Exception {
        // The class must declare a public static startAdapter(String); a missing class or method
        // throws and ends the test.
        Class<?> adapterClass = Class.forName(className);
        Method startAdapter = adapterClass.getMethod("startAdapter", String.class);
        startAdapter.setAccessible(true);
        AbstractAdapter adapter = (AbstractAdapter) startAdapter.invoke(null, name);
        printer.print("getVersion = " + adapter.getVersion());
        printer.print("getCoreSDKVersion = " + adapter.getCoreSDKVersion());
        try {
            // Only the absence of getIntegrationData is tolerated; an exception thrown inside it
            // surfaces as InvocationTargetException and still fails the test.
            Method getIntegrationData = adapterClass.getMethod("getIntegrationData", Activity.class);
            getIntegrationData.setAccessible(true);
            IntegrationData data = (IntegrationData) getIntegrationData.invoke(null, activity);
            printer.print("getIntegrationData = " + data.name + " " + data.version + " " + Arrays.toString(data.activities));
        } catch (NoSuchMethodException e) {
            // this network has no integration data
        }
        return adapter;
    }

    static void rewardedVideo(AbstractAdapter adapter, String appKey, String userId, JSONObject unit, EventPrinter printer) {
        // optJSONObject returns null when the unit has no config, and that null is passed to every
        // adapter call below.
        JSONObject config = unit.optJSONObject("config");
        // On the bidding path, the bidding data is printed, init is run to completion by idle, and
        // only then is the load issued with an empty server data string.
        if (unit.optBoolean("bidding")) {
            printer.print("getRewardedVideoBiddingData = " + adapter.getRewardedVideoBiddingData(config));
            adapter.initRewardedVideoForBidding(appKey, userId, config, printer);
            idle();
            adapter.loadRewardedVideoForBidding(config, printer, "");
        } else {
            adapter.initRewardedVideo(appKey, userId, config, printer);
        }
        // Availability is printed three times: after init or load, after show, and after the
        // automatic fetch, so the log shows how each step changes it.
        idle();
        printer.print("isRewardedVideoAvailable = " + adapter.isRewardedVideoAvailable(config));
        adapter.showRewardedVideo(config, printer);
        idle();
        printer.print("isRewardedVideoAvailable = " + adapter.isRewardedVideoAvailable(config));
        adapter.fetchRewardedVideoForAutomaticLoad(config, printer);
        idle();
        printer.print("isRewardedVideoAvailable = " + adapter.isRewardedVideoAvailable(config));
    }

    static void interstitial(AbstractAdapter adapter, String appKey, String userId, JSONObject unit, EventPrinter printer) {
        JSONObject config = unit.optJSONObject("config");
        if (unit.optBoolean("bidding")) {
            printer.print("getInterstitialBiddingData = " + adapter.getInterstitialBiddingData(config));
            adapter.initInterstitialForBidding(appKey, userId, config, printer);
        } else {
            adapter.initInterstitial(appKey, userId, config, printer);
        }
        // idle must come before initFailed so that an init failure reported from a posted task is
        // already in the printer's lines.
        idle();
        if (initFailed(printer)) {
            return;
        }
        if (unit.optBoolean("bidding")) {
            adapter.loadInterstitialForBidding(config, printer, "");
        } else {
            adapter.loadInterstitial(config, printer);
        }
        idle();
        printer.print("isInterstitialReady = " + adapter.isInterstitialReady(config));
        adapter.showInterstitial(config, printer);
        idle();
        printer.print("isInterstitialReady = " + adapter.isInterstitialReady(config));
    }

    static void banner(AbstractAdapter adapter, String appKey, String userId, JSONObject unit, Activity activity, EventPrinter printer) throws Exception {
        JSONObject config = unit.optJSONObject("config");
        // The size defaults to BANNER when the unit has no size key.
        IronSourceBannerLayout layout = new IronSourceBannerLayout(activity, bannerSize(unit.optString("size", "BANNER")));
        printer.setBanner(layout);
        adapter.initBanners(appKey, userId, config, printer);
        idle();
        if (initFailed(printer)) {
            return;
        }
        adapter.loadBanner(layout, config, printer);
        idle();
        // As the host does, only a banner that shows is reloaded.
        if (layout.getChildCount() > 0) {
            adapter.reloadBanner(layout, config, printer);
            idle();
        }
        // Destroy runs whether or not the banner loaded or was reloaded.
        adapter.destroyBanner(config);
        idle();
    }

    /** As the host does, a unit whose init failed is not loaded. */
    static boolean initFailed(EventPrinter printer) {
        // Only the most recent line counts. A following InitSuccess line returns false, and if
        // init produced no callback at all, the result depends on whatever line came before it.
        return !printer.lines.isEmpty() && printer.lines.get(printer.lines.size() - 1).contains("InitFailed(");
    }

    /** BANNER, LARGE, RECTANGLE, SMART, or WxH for a custom size. */
    public static ISBannerSize bannerSize(String name) throws Exception {
        // Example: "320x50" splits into 320 and 50 for a custom size, and a name with more parts
        // uses only the first two. Any other name is looked up as a public static field of
        // ISBannerSize, so an unknown name throws NoSuchFieldException.
        if (name.contains("x")) {
            String[] sides = name.split("x");
            return new ISBannerSize(Integer.parseInt(sides[0]), Integer.parseInt(sides[1]));
        }
        return (ISBannerSize) ISBannerSize.class.getField(name).get(null);
    }

    /** Lets the main looper run what the adapters and the networks posted. */
    public static void idle() {
        // Tasks the adapters post through a main-looper Handler run only when this is called, so
        // each step that reads results is placed after it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
