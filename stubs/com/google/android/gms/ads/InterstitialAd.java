// Stand-in for the Google Mobile Ads SDK's interstitial of one ad unit: its loads are answered by
// the rule of MobileAds; showing it reports opened then closed, and it is then no longer loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String mAdUnitId;
    private AdListener mListener;
    private boolean mLoading;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void loadAd(AdRequest request) {
        mLoading = true;
        MobileAds.load(mAdUnitId, () -> {
            mLoading = false;
            mLoaded = true;
            mListener.onAdLoaded();
        }, error -> {
            mLoading = false;
            mListener.onAdFailedToLoad(error);
        });
    }

    public void show() {
        mLoaded = false;
        MobileAds.post(() -> {
            mListener.onAdOpened();
            mListener.onAdClosed();
        });
    }
}
