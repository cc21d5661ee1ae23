/*
 * Starts the Chartboost SDK for the first adapter whose task wins the shared alreadyInitiated
 * flag, and queues other adapters on the shared waiting list while the SDK is not yet initialized.
 * The winner applies any stored consent, joins the waiting list, registers itself as first
 * initiator in ChartboostSingletonAdapter, starts the SDK with the application context and becomes
 * the singleton delegate. It then sets framework, mediation, custom id and auto-cache options. The
 * static helpers wrap each ContextProvider and IronLog access with a DexBridge enabled check and
 * StartTimeStats timing.
 */
package com.ironsource.adapters.chartboost;

import android.content.Context;
import android.text.TextUtils;

import com.chartboost.sdk.Chartboost;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.utils.ContextProvider;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.lang.ref.WeakReference;

class ChartboostSdkInitTask implements Runnable {
    final ChartboostAdapter adapter;
    final String appId;
    final String appSignature;
    final String userId;
    
    ChartboostSdkInitTask(final ChartboostAdapter adapter, final String appId, final String appSignature, final String userId) {
        this.adapter = adapter;
        this.appId = appId;
        this.appSignature = appSignature;
        this.userId = userId;
    }
    
    @Override
    public void run() {
        // compareAndSet(false, true) lets just one caller through. For example, if two adapters
        // run this task at once, one enters this branch and the other falls through to the
        // isSdkInitialized check below.
        if (ChartboostAdapter.getAlreadyInitiated().compareAndSet(false, true)) {
            safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_API_97afb67ec342c35dd2c0d5953ff59a2c(), "init sdk");
            // Consent recorded before init is passed through this adapter before startWithAppId
            // runs; with none recorded the call is skipped.
            if (ChartboostAdapter.getConsent() != null) {
                this.adapter.setConsent(ChartboostAdapter.getConsent());
            }
            // The initiating adapter goes on the same waiting list as adapters queued in the else
            // branch, so they are all handled alike.
            ChartboostAdapter.getWaitingAdapters().add(this.adapter);
            // Held through a WeakReference, so this record alone does not keep the adapter from
            // being collected.
            ChartboostSingletonAdapter.getInstance().addFirstInitator(new WeakReference<>(this.adapter));
            // If DexBridge reports the SDK disabled, the getInstance helper returns null and the
            // getApplicationContext helper returns an empty Context without touching that null.
            Chartboost.startWithAppId(safedk_ContextProvider_getApplicationContext_ce46b93a7bf9e0b0583c1c1f3df923d1(safedk_ContextProvider_getInstance_85684c4cb47bd83538b6ed2eea5eee00()), this.appId, this.appSignature);
            ChartboostAdapter.setSingletonDelegate(this.adapter);
            // Framework details are sent only for the Unity plugin type with a non-empty framework
            // version; putting the literal first in equals also copes with a null plugin type.
            if ("Unity".equals(this.adapter.getPluginType()) && !TextUtils.isEmpty(this.adapter.getPluginFrameworkVersion())) {
                Chartboost.setFramework(Chartboost.CBFramework.CBFrameworkUnity, this.adapter.getPluginFrameworkVersion());
            }
            Chartboost.setMediation(Chartboost.CBMediation.CBMediationironSource, "6.17.0", ChartboostAdapter.VERSION);
            // TextUtils.isEmpty treats null and "" alike, so either skips setting a custom id.
            if (!TextUtils.isEmpty(this.userId)) {
                safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_API_97afb67ec342c35dd2c0d5953ff59a2c(), "setCustomId to " + this.userId);
                Chartboost.setCustomId(this.userId);
            }
            // With auto-caching off, ads are cached only when requested, as InterstitialLoadTask
            // does with cacheInterstitial.
            Chartboost.setAutoCacheAds(false);
        }
        else if (!ChartboostAdapter.isSdkInitialized()) {
            // When isSdkInitialized() is true, a later caller is not added here.
            ChartboostAdapter.getWaitingAdapters().add(this.adapter);
        }
    }

    /**
     * When disabled, it returns DexBridge's empty Context and never calls the provider, which is
     * why a null provider is tolerated on that path.
     */
    public static Context safedk_ContextProvider_getApplicationContext_ce46b93a7bf9e0b0583c1c1f3df923d1(ContextProvider contextProvider) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/utils/ContextProvider;->getApplicationContext()Landroid/content/Context;");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return (Context) DexBridge.generateEmptyObject("Landroid/content/Context;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/utils/ContextProvider;->getApplicationContext()Landroid/content/Context;");
        Context applicationContext = contextProvider.getApplicationContext();
        instance.stopMeasure("Lcom/ironsource/mediationsdk/utils/ContextProvider;->getApplicationContext()Landroid/content/Context;");
        return applicationContext;
    }

    /**
     * Unlike the other helpers it returns null, not an empty object, when disabled; its one caller
     * passes the result straight into the getApplicationContext helper.
     */
    public static ContextProvider safedk_ContextProvider_getInstance_85684c4cb47bd83538b6ed2eea5eee00() {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/utils/ContextProvider;->getInstance()Lcom/ironsource/mediationsdk/utils/ContextProvider;");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/utils/ContextProvider;->getInstance()Lcom/ironsource/mediationsdk/utils/ContextProvider;");
        ContextProvider instance1 = ContextProvider.getInstance();
        instance.stopMeasure("Lcom/ironsource/mediationsdk/utils/ContextProvider;->getInstance()Lcom/ironsource/mediationsdk/utils/ContextProvider;");
        return instance1;
    }

    /**
     * Skips the log entirely when the SDK is disabled; otherwise the verbose call is timed between
     * startMeasure and stopMeasure.
     */
    public static void safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(IronLog log, String message) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
        log.verbose(message);
        instance.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
    }

    /**
     * Returns DexBridge's generated empty IronLog when disabled, instead of the real ADAPTER_API
     * logger.
     */
    public static IronLog safedk_getSField_IronLog_ADAPTER_API_97afb67ec342c35dd2c0d5953ff59a2c() {
        Logger.d("ironSource|SafeDK: SField> Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_API:Lcom/ironsource/mediationsdk/logger/IronLog;");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return (IronLog) DexBridge.generateEmptyObject("Lcom/ironsource/mediationsdk/logger/IronLog;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_API:Lcom/ironsource/mediationsdk/logger/IronLog;");
        IronLog log = IronLog.ADAPTER_API;
        instance.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_API:Lcom/ironsource/mediationsdk/logger/IronLog;");
        return log;
    }
}
