/*
 * Builds, once per class load, an int table indexed by CBImpressionError ordinal that gives each
 * known error a fixed case number, which ChartboostAdapter.getLoadError switches on. The static
 * initializer fills it through the helper method only when the Chartboost package is enabled, and
 * times that fill. Each entry is set in its own try block, so an error constant absent from the
 * linked SDK leaves its slot at 0 while the remaining entries are still filled.
 */
package com.ironsource.adapters.chartboost;

import com.chartboost.sdk.Model.CBError;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Holds the table that turns a CBImpressionError into a switch case number from 1 to 32.
 */
class ImpressionErrorCases {
    /**
     * This stays null until the static block fills it. If com.chartboost is disabled, the fill is
     * skipped, and any lookup by ordinal then throws NullPointerException.
     */
    static int[] $SwitchMap$com$chartboost$sdk$Model$CBError$CBImpressionError = null;

    static {
        // This log line is written on every class load, whether or not the table is then built.
        Logger.d("Chartboost|SafeDK: Execution> Lcom/ironsource/adapters/chartboost/ImpressionErrorCases;-><clinit>()V");
        // The table is built only when com.chartboost is enabled. The build is timed under that
        // package.
        if (DexBridge.isSDKEnabled("com.chartboost")) {
            // startMeasure and stopMeasure bracket only the table fill, under the com.chartboost
            // package name.
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.chartboost",
                    "Lcom/ironsource/adapters/chartboost/ImpressionErrorCases;-><clinit>()V");
            // Run from the static initializer, so the fill happens once, when the class is first
            // used, for example at the first getLoadError call.
            safedk_ImpressionErrorCases_clinit_7f28ccf11540607b89e93127a4abc397();
            instance.stopMeasure("Lcom/ironsource/adapters/chartboost/ImpressionErrorCases;-><clinit>()V");
        }
    }

    // Each lookup is guarded because an error constant may be absent from the linked SDK version.
    static void safedk_ImpressionErrorCases_clinit_7f28ccf11540607b89e93127a4abc397() {
        // The array is sized to the enum as linked at run time, so every ordinal is a valid index.
        // Constants not listed below keep the default 0, which matches no case. For example, if
        // NO_AD_FOUND has ordinal 5, slot 5 holds 16 and slot 0 holds whatever INTERNAL maps to.
        // Case numbers do not depend on ordinals, so reordering the enum does not change which
        // case is chosen.
        $SwitchMap$com$chartboost$sdk$Model$CBError$CBImpressionError = new int[CBError.CBImpressionError.values().length];
        // Only NoSuchFieldError, the linkage error raised when a constant is missing at run time,
        // is caught; any other error escapes and fails the class initialization.
        try {
            // INTERNAL gets 1, which getLoadError has no case for, so it is reported by its enum
            // name.
            $SwitchMap$com$chartboost$sdk$Model$CBError$CBImpressionError[CBError.CBImpressionError.INTERNAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chartboost$sdk$Model$CBError$CBImpressionError[CBError.CBImpressionError.WRONG_ORIENTATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // Case 3 is the one getLoadError turns into the "Invalid location" load failure.
            $SwitchMap$com$chartboost$sdk$Model$CBError$CBImpressionError[CBError.CBImpressionError.INVALID_LOCATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chartboost$sdk$Model$CBError$CBImpressionError[CBError.CBImpressionError.END_POINT_DISABLED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chartboost$sdk$Model$CBError$CBImpressionError[CBError.CBImpressionError.TOO_MANY_CONNECTIONS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chartboost$sdk$Model$CBError$CBImpressionError[CBError.CBImpressionError.FIRST_SESSION_INTERSTITIALS_DISABLED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            // Case 7 is the one getLoadError turns into the "Session not started" load failure.
            $SwitchMap$com$chartboost$sdk$Model$CBError$CBImpressionError[CBError.CBImpressionError.SESSION_NOT_STARTED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chartboost$sdk$Model$CBError$CBImpressionError[CBError.CBImpressionError.NO_HOST_ACTIVITY.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chartboost$sdk$Model$CBError$CBImpressionError[CBError.CBImpressionError.USER_CANCELLATION.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chartboost$sdk$Model$CBError$CBImpressionError[CBError.CBImpressionError.ASSETS_DOWNLOAD_FAILURE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chartboost$sdk$Model$CBError$CBImpressionError[CBError.CBImpressionError.INCOMPATIBLE_API_VERSION.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chartboost$sdk$Model$CBError$CBImpressionError[CBError.CBImpressionError.ASSET_PREFETCH_IN_PROGRESS.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chartboost$sdk$Model$CBError$CBImpressionError[CBError.CBImpressionError.EMPTY_LOCAL_VIDEO_LIST.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            // INTERNET_UNAVAILABLE and the at-show variant below get distinct cases, 14 and 19,
            // yet both fall to getLoadError's default and are told apart only by their names.
            $SwitchMap$com$chartboost$sdk$Model$CBError$CBImpressionError[CBError.CBImpressionError.INTERNET_UNAVAILABLE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chartboost$sdk$Model$CBError$CBImpressionError[CBError.CBImpressionError.NETWORK_FAILURE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            // Case 16 is the only one getLoadError reports as a no-fill, with the NO_ADS_TO_SHOW
            // code rather than a generic load failure.
            $SwitchMap$com$chartboost$sdk$Model$CBError$CBImpressionError[CBError.CBImpressionError.NO_AD_FOUND.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chartboost$sdk$Model$CBError$CBImpressionError[CBError.CBImpressionError.INVALID_RESPONSE.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chartboost$sdk$Model$CBError$CBImpressionError[CBError.CBImpressionError.VIDEO_UNAVAILABLE.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chartboost$sdk$Model$CBError$CBImpressionError[CBError.CBImpressionError.INTERNET_UNAVAILABLE_AT_SHOW.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chartboost$sdk$Model$CBError$CBImpressionError[CBError.CBImpressionError.WEB_VIEW_CLIENT_RECEIVED_ERROR.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chartboost$sdk$Model$CBError$CBImpressionError[CBError.CBImpressionError.WEB_VIEW_PAGE_LOAD_TIMEOUT.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chartboost$sdk$Model$CBError$CBImpressionError[CBError.CBImpressionError.ASSET_MISSING.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chartboost$sdk$Model$CBError$CBImpressionError[CBError.CBImpressionError.VIDEO_UNAVAILABLE_FOR_CURRENT_ORIENTATION.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chartboost$sdk$Model$CBError$CBImpressionError[CBError.CBImpressionError.PENDING_IMPRESSION_ERROR.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chartboost$sdk$Model$CBError$CBImpressionError[CBError.CBImpressionError.ACTIVITY_MISSING_IN_MANIFEST.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chartboost$sdk$Model$CBError$CBImpressionError[CBError.CBImpressionError.HARDWARE_ACCELERATION_DISABLED.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chartboost$sdk$Model$CBError$CBImpressionError[CBError.CBImpressionError.ERROR_PLAYING_VIDEO.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chartboost$sdk$Model$CBError$CBImpressionError[CBError.CBImpressionError.ERROR_DISPLAYING_VIEW.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chartboost$sdk$Model$CBError$CBImpressionError[CBError.CBImpressionError.ERROR_LOADING_WEB_VIEW.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chartboost$sdk$Model$CBError$CBImpressionError[CBError.CBImpressionError.ERROR_CREATING_VIEW.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chartboost$sdk$Model$CBError$CBImpressionError[CBError.CBImpressionError.VIDEO_ID_MISSING.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            // The highest case, 32, matches the range in the class comment; with all constants
            // present, every listed error gets a nonzero slot.
            $SwitchMap$com$chartboost$sdk$Model$CBError$CBImpressionError[CBError.CBImpressionError.IMPRESSION_ALREADY_VISIBLE.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
    }
}
