/*
 * Forwards a user's ad-consent decision to the AppLovin and ironSource SDKs through one
 * process-wide instance. Callers get it from sharedInstance and then call setConsent, which
 * remembers the last consent value forwarded in mConsentMode and skips the SDK calls when the same
 * value arrives again. Each SDK call passes through a static wrapper that returns early when
 * DexBridge reports that SDK disabled, and otherwise times the call with StartTimeStats.
 */
package com.privotec.ttplugins.tt_plugins_banners.providers;

import android.content.Context;
import android.util.Log;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.ironsource.mediationsdk.IronSource;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.privotec.ttplugins.ttpcore.interfaces.Analytics;

public class TTPForwardConsentBanners {
    private static final String TAG = TTPForwardConsentBanners.class.getSimpleName();
    /**
     * Encodes the last forwarded consent: -1 means nothing forwarded yet, 1 means consent given
     * and 0 means consent refused.
     */
    private int mConsentMode;

    /**
     * Volatile so that the double-checked lock in sharedInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile TTPForwardConsentBanners instance;

    public static TTPForwardConsentBanners sharedInstance(){
        if(TTPForwardConsentBanners.instance == null){
            synchronized (TTPForwardConsentBanners.class){
                // Rechecked under the lock because two threads can both pass the outer null check,
                // and without this the second would replace the first instance.
                if(TTPForwardConsentBanners.instance == null){
                    TTPForwardConsentBanners.instance = new TTPForwardConsentBanners();
                }
            }
        }
        return TTPForwardConsentBanners.instance;
    }

    private TTPForwardConsentBanners(){
        this.mConsentMode = -1;
    }

    /**
     * Only gotConsent is compared with the stored mode, so calls with true, true, false forward on
     * the first and third only, and a change in isUA alone is never forwarded once consent was
     * set.
     */
    protected void setConsent(Context context, boolean gotConsent, boolean isUA, String consentString, boolean isGrantLimitedAdsTrack, Analytics analytics){
        if(this.mConsentMode != -1){
            //already set consent before - check if need to change it
            boolean prevGot = this.mConsentMode == 1;
            if(prevGot == gotConsent){
                Log.d(TAG, "setConsent No need to set consent - consent has not changed.");
                return;
            }
        }
        // The mode is stored before forwarding, so a repeat of this value is skipped later even if
        // a wrapper returned early because its SDK was disabled now.
        this.mConsentMode = gotConsent ? 1 : 0;
        this.setConsetApplovin(context, gotConsent, isUA, isGrantLimitedAdsTrack, analytics);
        this.setConsetIronSource(gotConsent, isUA, isGrantLimitedAdsTrack, analytics);
        this.setConsetMopub(gotConsent, isUA, isGrantLimitedAdsTrack, analytics);
    }

    private void setConsetApplovin(Context context, boolean gotConsent, boolean isUA, boolean isGrantLimitedAdsTrack, Analytics analytics){
        Log.d(TAG, "setConsetApplovin gotConsent " + (gotConsent ? "YES" : "NO") +  " isUA " + (isUA ? "YES" : "NO"));
        safedk_AppLovinPrivacySettings_setHasUserConsent_564390288018b1e4f6e5311e729ac44d(gotConsent, context);
        // isUA reaches AppLovin as its age-restricted flag, while ironSource receives only
        // gotConsent.
        safedk_AppLovinPrivacySettings_setIsAgeRestrictedUser_adab9660f6554482b75ed36b80c393d8(isUA, context);
    }

    private void setConsetMopub(boolean gotConsent, boolean isUA, boolean isGrantLimitedAdsTrack, Analytics analytics){
        //DO nothing
    }

    private void setConsetIronSource(boolean gotConsent, boolean isUA, boolean isGrantLimitedAdsTrack, Analytics analytics){
        Log.d(TAG, "setConsetIronSource gotConsent " + (gotConsent ? "YES" : "NO") + " isUA " + (isUA ? "YES" : "NO"));
        safedk_IronSource_setConsent_3c0565b1e1b42180ccb4471c1bbf1ba5(gotConsent);
    }

    // SafeDK wrapper: forwards only when the AppLovin SDK is enabled, measuring the call time
    public static void safedk_AppLovinPrivacySettings_setHasUserConsent_564390288018b1e4f6e5311e729ac44d(boolean hasConsent, Context context){
        Logger.d("AppLovin|SafeDK: Call> Lcom/applovin/sdk/AppLovinPrivacySettings;->setHasUserConsent(ZLandroid/content/Context;)V");
        // The debug log above is written even when the SDK is disabled and the call is skipped.
        if(!DexBridge.isSDKEnabled("com.applovin")){
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.applovin", "Lcom/applovin/sdk/AppLovinPrivacySettings;->setHasUserConsent(ZLandroid/content/Context;)V");
        AppLovinPrivacySettings.setHasUserConsent(hasConsent, context);
        // With no try/finally around the SDK call, an exception from setHasUserConsent leaves this
        // measurement started and never stopped.
        stats.stopMeasure("Lcom/applovin/sdk/AppLovinPrivacySettings;->setHasUserConsent(ZLandroid/content/Context;)V");
    }

    // SafeDK wrapper: forwards only when the AppLovin SDK is enabled, measuring the call time
    public static void safedk_AppLovinPrivacySettings_setIsAgeRestrictedUser_adab9660f6554482b75ed36b80c393d8(boolean isAgeRestricted, Context context){
        Logger.d("AppLovin|SafeDK: Call> Lcom/applovin/sdk/AppLovinPrivacySettings;->setIsAgeRestrictedUser(ZLandroid/content/Context;)V");
        if(!DexBridge.isSDKEnabled("com.applovin")){
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.applovin", "Lcom/applovin/sdk/AppLovinPrivacySettings;->setIsAgeRestrictedUser(ZLandroid/content/Context;)V");
        AppLovinPrivacySettings.setIsAgeRestrictedUser(isAgeRestricted, context);
        stats.stopMeasure("Lcom/applovin/sdk/AppLovinPrivacySettings;->setIsAgeRestrictedUser(ZLandroid/content/Context;)V");
    }

    // SafeDK wrapper: forwards only when the ironSource SDK is enabled, measuring the call time
    public static void safedk_IronSource_setConsent_3c0565b1e1b42180ccb4471c1bbf1ba5(boolean consent){
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/IronSource;->setConsent(Z)V");
        // The enabled check and the measurement key both use "com.supersonicads", not a package
        // name of the IronSource class being called.
        if(!DexBridge.isSDKEnabled("com.supersonicads")){
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/IronSource;->setConsent(Z)V");
        IronSource.setConsent(consent);
        stats.stopMeasure("Lcom/ironsource/mediationsdk/IronSource;->setConsent(Z)V");
    }
}
