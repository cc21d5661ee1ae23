/*
 * Checks that TTPForwardConsentBanners passes a consent choice on to the AppLovin privacy settings
 * and the AdColony app options. It does this only for the first call and for a call that changes
 * consent. The AdColony adapter is started and initialized with a zone list first, so AdColony has
 * received app options whose GDPR consent string the test can read. Three calls are checked in
 * order: first consent, a repeat of the same consent, and a change to no consent.
 */
package com.privotec.ttplugins.tt_plugins_banners.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.ironsource.mediationsdk.utils.ContextProvider;
import com.privotec.ttplugins.example.EventPrinter;
import com.privotec.ttplugins.example.ExampleHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TTPForwardConsentBannersTest {
    @Test
    public void forwardsTheFirstConsentAndEachChange() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContextProvider.getInstance().updateActivity(activity);
        EventPrinter printer = new EventPrinter("AdColony");
        // Initializing the interstitial configures AdColony, which is what stores the options
        // returned on the next line.
        ExampleHost.start("com.ironsource.adapters.adcolony.AdColonyAdapter", "AdColony", activity, printer)
                .initInterstitial("k", "u1", new JSONObject().put("appID", "a").put("zoneId", "z2").put("zoneIds", "z1,z2,z3"), printer);
        // The options are read once, and every later assertion reads this same object.
        AdColonyAppOptions options = AdColony.getAppOptions();
        TTPForwardConsentBanners consent = TTPForwardConsentBanners.sharedInstance();

        consent.setConsent(activity, true, false, "", false, null);
        assertTrue(AppLovinPrivacySettings.hasUserConsent(activity));
        assertFalse(AppLovinPrivacySettings.isAgeRestrictedUser(activity));
        // Consent true appears in AdColony as the string "1".
        assertEquals("1", options.getGDPRConsentString());

        // Clearing the string lets the next assertion detect whether the repeated call writes it
        // again.
        options.setGDPRConsentString(null);
        consent.setConsent(activity, true, true, "", false, null);
        assertFalse(AppLovinPrivacySettings.isAgeRestrictedUser(activity));
        // The repeated consent leaves the string null, and the age flag stays false even though
        // the second flag is now true.
        assertEquals(null, options.getGDPRConsentString());

        consent.setConsent(activity, false, true, "", false, null);
        assertFalse(AppLovinPrivacySettings.hasUserConsent(activity));
        assertTrue(AppLovinPrivacySettings.isAgeRestrictedUser(activity));
        // The change to consent false writes "0" to AdColony and sets AppLovin to no consent and
        // age-restricted.
        assertEquals("0", options.getGDPRConsentString());
    }
}
