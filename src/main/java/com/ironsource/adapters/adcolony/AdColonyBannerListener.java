/*
 * Forwards AdColony banner callbacks to the mediation banner listener registered for the same
 * zone. Each of the four callbacks reads the zone id from the view or zone, looks up per-zone
 * entries in the adapter's maps and calls the matching listener method. On a fill it also stores
 * the view by zone id before passing it on with layout params derived from the layout's size. The
 * static helpers each write a debug line and check DexBridge.isSDKEnabled for "com.supersonicads".
 * Only when that check passes do they time the wrapped call with StartTimeStats; otherwise
 * listener calls are skipped and getters return null or an empty object.
 */
package com.ironsource.adapters.adcolony;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyZone;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerSmashListener;
import com.ironsource.mediationsdk.utils.ErrorBuilder;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Banner listener that routes AdColony events to per-zone state in the adapter, using the zone id
 * as the key into the maps from getBannerLayouts, getBannerAdViews and getBannerListeners. Events
 * for a zone with no entry in the getBannerListeners map are dropped without a log line.
 */
class AdColonyBannerListener extends AdColonyAdViewListener {
    /**
     * The adapter whose zone-keyed maps every callback reads. The maps are fetched from it again
     * on each callback rather than cached, so later changes in the adapter are seen here.
     */
    final AdColonyAdapter adapter;

    AdColonyBannerListener(AdColonyAdapter adColonyAdapter) {
        adapter = adColonyAdapter;
    }

    /**
     * Runs when AdColony fills a banner request. Success needs a layout registered for the zone
     * whose size resolves to non-null. The view is then stored and, if a listener exists for the
     * zone, reported as loaded.
     */
    public void onRequestFilled(AdColonyAdView adColonyAdView) {
        String zoneId = adColonyAdView.getZoneId();
        safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(), "zoneId = " + zoneId);
        IronSourceBannerLayout bannerLayout = AdColonyAdapter.getBannerLayouts(adapter).get(zoneId);
        // The size helper returns null when the "com.supersonicads" check fails, so in that state
        // this branch is skipped even when a layout exists and control reaches the log line below,
        // which is itself skipped by the same check.
        if (bannerLayout != null && safedk_IronSourceBannerLayout_getSize_831a5593eb22669d53dd3d723c2ce714(bannerLayout) != null) {
            // Only non-empty zone ids are recorded in the getBannerAdViews map.
            if (!TextUtils.isEmpty(zoneId)) {
                AdColonyAdapter.getBannerAdViews(adapter).put(zoneId, adColonyAdView);
            }
            BannerSmashListener bannerSmashListener = AdColonyAdapter.getBannerListeners(adapter).get(zoneId);
            if (bannerSmashListener != null) {
                // The view passed on is read back from the getBannerAdViews map by zone id, not taken
                // from the callback argument.
                View view = AdColonyAdapter.getBannerAdViews(adapter).get(zoneId);
                // The layout and its size are fetched again here, and getBannerLayoutParams turns that size
                // into the layout params handed to the listener together with the view.
                safedk_BannerSmashListener_onBannerAdLoaded_6f1b35ea418263df420e7d800ca9ec57(bannerSmashListener, view, adapter.getBannerLayoutParams(safedk_IronSourceBannerLayout_getSize_831a5593eb22669d53dd3d723c2ce714(AdColonyAdapter.getBannerLayouts(adapter).get(zoneId))));
                return;
            }
            // With a layout present but no listener, the stored view stays in the map and no
            // callback or log line is produced.
            return;
        }
        // Reached when no layout is registered for the zone or its size is null. The zone's
        // listener, if any, is told of neither success nor failure on this path.
        safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_INTERNAL_64ac8475e82c1e978bd9b74b56c73a80(), "banner layout is null");
    }

    /**
     * Runs when AdColony has no ad for the zone and reports a load failure with the message
     * "Request Not Filled". Unlike onRequestFilled, it needs no layout entry, only a listener.
     */
    public void onRequestNotFilled(AdColonyZone adColonyZone) {
        safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(), "zone.getZoneID() = " + adColonyZone.getZoneID());
        BannerSmashListener bannerSmashListener = AdColonyAdapter.getBannerListeners(adapter).get(adColonyZone.getZoneID());
        if (bannerSmashListener != null) {
            // If the check fails, the error helper returns null. The listener helper checks the
            // same flag and then skips the call, so that null is never handed to the listener.
            safedk_BannerSmashListener_onBannerAdLoadFailed_d1990dce1974d9056cb7589ce4a8733e(bannerSmashListener, safedk_ErrorBuilder_buildLoadFailedError_c889e48684ca78b84b9e7ef8d938eaad("Request Not Filled"));
        }
    }

    /**
     * Forwards the user leaving the app through the banner to the zone's listener. No map is
     * changed.
     */
    public void onLeftApplication(AdColonyAdView adColonyAdView) {
        safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(), "adColonyAdView.getZoneId() = " + adColonyAdView.getZoneId());
        BannerSmashListener bannerSmashListener = AdColonyAdapter.getBannerListeners(adapter).get(adColonyAdView.getZoneId());
        if (bannerSmashListener != null) {
            safedk_BannerSmashListener_onBannerAdLeftApplication_e26d276101c7c2f054c22ef27a9b366a(bannerSmashListener);
        }
    }

    /**
     * Uses the same lookup as onLeftApplication but forwards a click. A zone with no listener
     * drops the event after the log line.
     */
    public void onClicked(AdColonyAdView adColonyAdView) {
        safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(), "adColonyAdView.getZoneId() = " + adColonyAdView.getZoneId());
        BannerSmashListener bannerSmashListener = AdColonyAdapter.getBannerListeners(adapter).get(adColonyAdView.getZoneId());
        if (bannerSmashListener != null) {
            safedk_BannerSmashListener_onBannerAdClicked_856e34a612a780f46585c6ce653b92fc(bannerSmashListener);
        }
    }

    /**
     * Each void helper follows the same sequence: debug log, then the gate. Only when the gate
     * passes is the call timed between startMeasure and stopMeasure under its signature string, so
     * with the gate off the listener never receives the event.
     */
    public static void safedk_BannerSmashListener_onBannerAdClicked_856e34a612a780f46585c6ce653b92fc(BannerSmashListener bannerSmashListener) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdClicked()V");
        if (DexBridge.isSDKEnabled("com.supersonicads")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdClicked()V");
            bannerSmashListener.onBannerAdClicked();
            instance.stopMeasure("Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdClicked()V");
        }
    }

    /**
     * Makes a gated, timed call to onBannerAdLeftApplication. Beyond the debug line, it does
     * nothing when the gate is off.
     */
    public static void safedk_BannerSmashListener_onBannerAdLeftApplication_e26d276101c7c2f054c22ef27a9b366a(BannerSmashListener bannerSmashListener) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdLeftApplication()V");
        if (DexBridge.isSDKEnabled("com.supersonicads")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdLeftApplication()V");
            bannerSmashListener.onBannerAdLeftApplication();
            instance.stopMeasure("Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdLeftApplication()V");
        }
    }

    /**
     * Passes the error through unchanged, including a null one. The gate is checked again here
     * even though the error was built under the same check.
     */
    public static void safedk_BannerSmashListener_onBannerAdLoadFailed_d1990dce1974d9056cb7589ce4a8733e(BannerSmashListener bannerSmashListener, IronSourceError ironSourceError) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdLoadFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
        if (DexBridge.isSDKEnabled("com.supersonicads")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdLoadFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
            bannerSmashListener.onBannerAdLoadFailed(ironSourceError);
            instance.stopMeasure("Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdLoadFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
        }
    }

    /**
     * Carries both the view and the layout params into onBannerAdLoaded. startMeasure takes the
     * package name and signature, while stopMeasure takes only the signature.
     */
    public static void safedk_BannerSmashListener_onBannerAdLoaded_6f1b35ea418263df420e7d800ca9ec57(BannerSmashListener bannerSmashListener, View view, FrameLayout.LayoutParams layoutParams) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdLoaded(Landroid/view/View;Landroid/widget/FrameLayout$LayoutParams;)V");
        if (DexBridge.isSDKEnabled("com.supersonicads")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdLoaded(Landroid/view/View;Landroid/widget/FrameLayout$LayoutParams;)V");
            bannerSmashListener.onBannerAdLoaded(view, layoutParams);
            instance.stopMeasure("Lcom/ironsource/mediationsdk/sdk/BannerSmashListener;->onBannerAdLoaded(Landroid/view/View;Landroid/widget/FrameLayout$LayoutParams;)V");
        }
    }

    /**
     * Value-returning helpers differ from the void ones. When the gate is off they return null
     * instead of calling through, so callers get null rather than a built error.
     */
    public static IronSourceError safedk_ErrorBuilder_buildLoadFailedError_c889e48684ca78b84b9e7ef8d938eaad(String str) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/utils/ErrorBuilder;->buildLoadFailedError(Ljava/lang/String;)Lcom/ironsource/mediationsdk/logger/IronSourceError;");
        // The gate is tested before any timing starts, so no measurement is opened for a call that
        // is not made.
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/utils/ErrorBuilder;->buildLoadFailedError(Ljava/lang/String;)Lcom/ironsource/mediationsdk/logger/IronSourceError;");
        IronSourceError buildLoadFailedError = ErrorBuilder.buildLoadFailedError(str);
        instance.stopMeasure("Lcom/ironsource/mediationsdk/utils/ErrorBuilder;->buildLoadFailedError(Ljava/lang/String;)Lcom/ironsource/mediationsdk/logger/IronSourceError;");
        return buildLoadFailedError;
    }

    /**
     * Serves every log line in this class. The IronLog it receives comes from the field getters
     * below, which return DexBridge.generateEmptyObject when gated off; in that case this helper
     * skips the verbose call anyway.
     */
    public static void safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(IronLog ironLog, String str) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
        if (DexBridge.isSDKEnabled("com.supersonicads")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
            ironLog.verbose(str);
            instance.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
        }
    }

    /**
     * Returns the layout's size. The null returned when the gate is off is handled by
     * onRequestFilled exactly like a layout without a size.
     */
    public static ISBannerSize safedk_IronSourceBannerLayout_getSize_831a5593eb22669d53dd3d723c2ce714(IronSourceBannerLayout ironSourceBannerLayout) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/IronSourceBannerLayout;->getSize()Lcom/ironsource/mediationsdk/ISBannerSize;");
        // Returning null here, instead of calling getSize, is what sends onRequestFilled down its
        // missing-layout path while the gate is off.
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/IronSourceBannerLayout;->getSize()Lcom/ironsource/mediationsdk/ISBannerSize;");
        ISBannerSize size = ironSourceBannerLayout.getSize();
        instance.stopMeasure("Lcom/ironsource/mediationsdk/IronSourceBannerLayout;->getSize()Lcom/ironsource/mediationsdk/ISBannerSize;");
        return size;
    }

    /**
     * Reads the ADAPTER_CALLBACK log tag used by the entry lines of the four callbacks. Reading
     * this static field is timed just like a method call.
     */
    public static IronLog safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023() {
        Logger.d("ironSource|SafeDK: SField> Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            // When gated off, the real field is not read, and an empty IronLog object is returned
            // in its place.
            return (IronLog) DexBridge.generateEmptyObject("Lcom/ironsource/mediationsdk/logger/IronLog;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
        IronLog ironLog = IronLog.ADAPTER_CALLBACK;
        instance.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
        return ironLog;
    }

    /**
     * Reads the INTERNAL tag, used only for the missing-layout line in onRequestFilled. Gate
     * handling matches the ADAPTER_CALLBACK getter.
     */
    public static IronLog safedk_getSField_IronLog_INTERNAL_64ac8475e82c1e978bd9b74b56c73a80() {
        Logger.d("ironSource|SafeDK: SField> Lcom/ironsource/mediationsdk/logger/IronLog;->INTERNAL:Lcom/ironsource/mediationsdk/logger/IronLog;");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return (IronLog) DexBridge.generateEmptyObject("Lcom/ironsource/mediationsdk/logger/IronLog;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/logger/IronLog;->INTERNAL:Lcom/ironsource/mediationsdk/logger/IronLog;");
        IronLog ironLog = IronLog.INTERNAL;
        instance.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->INTERNAL:Lcom/ironsource/mediationsdk/logger/IronLog;");
        return ironLog;
    }
}
