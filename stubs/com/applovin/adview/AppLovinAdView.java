// Stand-in for the AppLovin SDK's banner view: a real view that loads from the default zone and
// shows the ad rendered in it. A click on a shown ad reports it clicked, then its page opened full
// screen, the user leaving the application from it, and the page closed.
package com.applovin.adview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinAdView extends FrameLayout {
    private final AppLovinSdk mSdk;
    private final AppLovinAdSize mSize;
    private AppLovinAdLoadListener mLoadListener;
    private AppLovinAdClickListener mClickListener;
    private AppLovinAdDisplayListener mDisplayListener;
    private AppLovinAdViewEventListener mEventListener;
    private AppLovinAd mAd;

    public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize size, Context context) {
        super(context);
        mSdk = sdk;
        mSize = size;
        setOnClickListener(view -> {
            AppLovinAd ad = mAd;
            if (ad != null) {
                AppLovinSdk.post(() -> {
                    mClickListener.adClicked(ad);
                    mEventListener.adOpenedFullscreen(ad, this);
                    mEventListener.adLeftApplication(ad, this);
                    mEventListener.adClosedFullscreen(ad, this);
                });
            }
        });
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        mLoadListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        mClickListener = listener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        mDisplayListener = listener;
    }

    public void setAdViewEventListener(AppLovinAdViewEventListener listener) {
        mEventListener = listener;
    }

    public void loadNextAd() {
        mSdk.getAdService().loadNextAd(mSize, mLoadListener);
    }

    public void renderAd(AppLovinAd ad) {
        mAd = ad;
        AppLovinSdk.post(() -> mDisplayListener.adDisplayed(ad));
    }

    /** Drops the ad and takes the view out of the layout that shows it. */
    public void destroy() {
        mAd = null;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
