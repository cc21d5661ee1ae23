/*
 * Routes the SDK's delegate callbacks to the adapters. didInitialize sets the shared init flag and
 * then notifies each adapter in the waiting set. The interstitial callbacks look up the listener
 * registered for their location in ChartboostAdapter's static map and do nothing when none is
 * found. A set of displayed locations pairs each display with at most one close report, whichever
 * of dismiss or close arrives first.
 */
package com.ironsource.adapters.chartboost;

import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's one delegate: hands its init callback to the waiting adapters, and each interstitial
 * callback to the listener registered for its location.
 */
class ChartboostSingletonAdapter extends ChartboostDelegate {
    private static final ChartboostSingletonAdapter mInstance = new ChartboostSingletonAdapter();
    /**
     * Set by ChartboostSdkInitTask just before the SDK is started; only read to log which provider
     * started it, and yields null once the adapter has been collected.
     */
    private WeakReference<ChartboostAdapter> mFirstInitiator;
    // A shown interstitial reports its close once, on its dismiss or its close, whichever comes first.
    private final Set<String> mDisplayedLocations = ConcurrentHashMap.newKeySet();

    static ChartboostSingletonAdapter getInstance() {
        return mInstance;
    }

    void addFirstInitator(WeakReference<ChartboostAdapter> adapter) {
        mFirstInitiator = adapter;
    }

    @Override
    public void didInitialize() {
        ChartboostAdapter firstInitiator = mFirstInitiator.get();
        IronLog.ADAPTER_CALLBACK.verbose("started by " + (firstInitiator == null ? null : firstInitiator.getProviderName()));
        // Set before the loop, so that the follow-up check posted by init sees true and drains its
        // own queue, and later init tasks stop adding adapters to the waiting set.
        ChartboostAdapter.mDidInitSuccess = true;
        for (ChartboostAdapter adapter : ChartboostAdapter.getWaitingAdapters()) {
            adapter.onNetworkInitCallbackSuccess();
        }
    }

    @Override
    public void didCacheInterstitial(String location) {
        InterstitialSmashListener listener = getListener(location);
        if (listener != null) {
            listener.onInterstitialAdReady();
        }
    }

    @Override
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
        InterstitialSmashListener listener = getListener(location);
        if (listener != null) {
            listener.onInterstitialAdLoadFailed(ChartboostAdapter.getLoadError(error));
        }
    }

    @Override
    public void didDisplayInterstitial(String location) {
        // Recorded before the listener lookup, so a later dismiss or close counts as the first
        // close for this location even when no listener is found here.
        mDisplayedLocations.add(location);
        InterstitialSmashListener listener = getListener(location);
        if (listener != null) {
            listener.onInterstitialAdOpened();
            listener.onInterstitialAdShowSucceeded();
        }
    }

    @Override
    public void didClickInterstitial(String location) {
        InterstitialSmashListener listener = getListener(location);
        if (listener != null) {
            listener.onInterstitialAdClicked();
        }
    }

    @Override
    public void didDismissInterstitial(String location) {
        reportClosed(location);
    }

    @Override
    public void didCloseInterstitial(String location) {
        reportClosed(location);
    }

    private void reportClosed(String location) {
        // remove is true only for the first call after a display: dismiss then close for the same
        // location reports one close, and a close with no display before it reports none.
        if (mDisplayedLocations.remove(location)) {
            InterstitialSmashListener listener = getListener(location);
            if (listener != null) {
                listener.onInterstitialAdClosed();
            }
        }
    }

    private static InterstitialSmashListener getListener(String location) {
        IronLog.ADAPTER_CALLBACK.verbose("location = " + location);
        // An unknown location yields null, and each caller skips its listener call in that case.
        return ChartboostAdapter.mLocationToIsListener.get(location);
    }
}
