/*
 * Collects every callback a mediation adapter delivers for one provider, across rewarded video,
 * interstitial and banner. Each callback becomes a text line prefixed with the provider name,
 * which is printed to standard output and appended to the public lines list. Plain callbacks go
 * through the no-argument call helper, error callbacks through the overload that adds the error
 * code and message, and the two callbacks that carry values format them inline. ExampleHost reads
 * lines back to decide whether the latest event was an init failure. setBanner must be called
 * before a banner load for the loaded view to be attached.
 */
package com.privotec.ttplugins.example;

import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerSmashListener;
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's listener for one provider: prints each callback as "<name> <callback>(<arguments>)"
 * and keeps the lines. On a loaded banner it does what the host does: shows the view in the banner
 * layout with the given params.
 */
public class EventPrinter implements RewardedVideoSmashListener, InterstitialSmashListener, BannerSmashListener {
    /**
     * This class only appends to the list, in callback order, so the last element is the most
     * recent event; it is public so the host can inspect it.
     */
    public final List<String> lines = new ArrayList<>();
    private final String mName;
    /**
     * Null until setBanner is called; while it is null, onBannerAdLoaded only logs and attaches
     * nothing.
     */
    private IronSourceBannerLayout mBanner;

    public EventPrinter(String name) {
        mName = name;
    }

    /** The layout that the next loaded banner goes into. */
    public void setBanner(IronSourceBannerLayout banner) {
        mBanner = banner;
    }

    public void print(String line) {
        // Example: with name "AdMob" and line "onInterstitialAdReady()", the stored and printed
        // line is "AdMob onInterstitialAdReady()".
        String named = mName + " " + line;
        lines.add(named);
        System.out.println(named);
    }

    private void call(String callback) {
        print(callback + "()");
    }

    private void call(String callback, IronSourceError error) {
        // Example: an error with code 508 and message "x" gives "onBannerInitFailed(508, x)". The
        // "InitFailed(" substring in such lines is what ExampleHost.initFailed searches for. A
        // null error throws NullPointerException here.
        print(callback + "(" + error.getErrorCode() + ", " + error.getErrorMessage() + ")");
    }

    @Override public void onRewardedVideoInitSuccess() { call("onRewardedVideoInitSuccess"); }
    @Override public void onRewardedVideoInitFailed(IronSourceError error) { call("onRewardedVideoInitFailed", error); }
    /**
     * This callback carries a boolean, so it is formatted here rather than through call, giving
     * for example "onRewardedVideoAvailabilityChanged(true)".
     */
    @Override public void onRewardedVideoAvailabilityChanged(boolean available) { print("onRewardedVideoAvailabilityChanged(" + available + ")"); }
    @Override public void onRewardedVideoLoadFailed(IronSourceError error) { call("onRewardedVideoLoadFailed", error); }
    @Override public void onRewardedVideoAdOpened() { call("onRewardedVideoAdOpened"); }
    @Override public void onRewardedVideoAdStarted() { call("onRewardedVideoAdStarted"); }
    @Override public void onRewardedVideoAdEnded() { call("onRewardedVideoAdEnded"); }
    @Override public void onRewardedVideoAdRewarded() { call("onRewardedVideoAdRewarded"); }
    @Override public void onRewardedVideoAdClicked() { call("onRewardedVideoAdClicked"); }
    @Override public void onRewardedVideoAdClosed() { call("onRewardedVideoAdClosed"); }
    @Override public void onRewardedVideoAdShowFailed(IronSourceError error) { call("onRewardedVideoAdShowFailed", error); }

    @Override public void onInterstitialInitSuccess() { call("onInterstitialInitSuccess"); }
    @Override public void onInterstitialInitFailed(IronSourceError error) { call("onInterstitialInitFailed", error); }
    @Override public void onInterstitialAdReady() { call("onInterstitialAdReady"); }
    @Override public void onInterstitialAdLoadFailed(IronSourceError error) { call("onInterstitialAdLoadFailed", error); }
    @Override public void onInterstitialAdOpened() { call("onInterstitialAdOpened"); }
    @Override public void onInterstitialAdShowSucceeded() { call("onInterstitialAdShowSucceeded"); }
    @Override public void onInterstitialAdShowFailed(IronSourceError error) { call("onInterstitialAdShowFailed", error); }
    @Override public void onInterstitialAdClicked() { call("onInterstitialAdClicked"); }
    @Override public void onInterstitialAdClosed() { call("onInterstitialAdClosed"); }

    @Override public void onBannerInitSuccess() { call("onBannerInitSuccess"); }
    @Override public void onBannerInitFailed(IronSourceError error) { call("onBannerInitFailed", error); }
    @Override public void onBannerAdLoadFailed(IronSourceError error) { call("onBannerAdLoadFailed", error); }
    @Override public void onBannerAdShown() { call("onBannerAdShown"); }
    @Override public void onBannerAdClicked() { call("onBannerAdClicked"); }
    @Override public void onBannerAdScreenPresented() { call("onBannerAdScreenPresented"); }
    @Override public void onBannerAdScreenDismissed() { call("onBannerAdScreenDismissed"); }
    @Override public void onBannerAdLeftApplication() { call("onBannerAdLeftApplication"); }

    @Override
    public void onBannerAdLoaded(View view, FrameLayout.LayoutParams layoutParams) {
        // The view is described by its simple class name and the params by width x height, so a
        // MATCH_PARENT or WRAP_CONTENT dimension prints as its negative constant. A null view or
        // params throws before anything is attached.
        print("onBannerAdLoaded(" + view.getClass().getSimpleName() + ", " + layoutParams.width + "x" + layoutParams.height + ")");
        if (mBanner != null) {
            // Clearing first keeps only the latest banner in the layout, so a reload replaces the
            // old view instead of stacking a second one.
            mBanner.removeAllViews();
            mBanner.addView(view, layoutParams);
        }
    }
}
