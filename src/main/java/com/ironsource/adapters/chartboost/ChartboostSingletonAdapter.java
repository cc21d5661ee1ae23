package com.ironsource.adapters.chartboost;

import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/**
 * The SDK's one delegate: hands its init callback to the waiting adapters, and each interstitial
 * callback to the listener registered for its location.
 */
class ChartboostSingletonAdapter extends ChartboostDelegate {
    private static final ChartboostSingletonAdapter mInstance = new ChartboostSingletonAdapter();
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
        ChartboostAdapter.mDidInitSuccess = true;
        for (ChartboostAdapter adapter : ChartboostAdapter.access$200()) {
            adapter.onNetworkInitCallbackSuccess();
        }
    }

    @Override
    public void didCacheInterstitial(String location) {
        report(location, InterstitialSmashListener::onInterstitialAdReady);
    }

    @Override
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
        report(location, listener -> listener.onInterstitialAdLoadFailed(ChartboostAdapter.getLoadError(error)));
    }

    @Override
    public void didDisplayInterstitial(String location) {
        mDisplayedLocations.add(location);
        report(location, listener -> {
            listener.onInterstitialAdOpened();
            listener.onInterstitialAdShowSucceeded();
        });
    }

    @Override
    public void didClickInterstitial(String location) {
        report(location, InterstitialSmashListener::onInterstitialAdClicked);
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
        if (mDisplayedLocations.remove(location)) {
            report(location, InterstitialSmashListener::onInterstitialAdClosed);
        }
    }

    private static void report(String location, Consumer<InterstitialSmashListener> callback) {
        IronLog.ADAPTER_CALLBACK.verbose("location = " + location);
        InterstitialSmashListener listener = ChartboostAdapter.mLocationToIsListener.get(location);
        if (listener != null) {
            callback.accept(listener);
        }
    }
}
