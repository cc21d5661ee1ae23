// Stand-in for the AppLovin SDK's interstitial dialog: shows a loaded ad full screen, by the rule
// stated in AppLovinSdk. Its ads are never clicked here.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAdDialog {
    private AppLovinAdDisplayListener mDisplayListener;
    private AppLovinAdVideoPlaybackListener mPlaybackListener;

    public void setAdClickListener(AppLovinAdClickListener listener) {
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        mDisplayListener = listener;
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
        mPlaybackListener = listener;
    }

    public void showAndRender(AppLovinAd ad) {
        show(ad, mDisplayListener, mPlaybackListener, null);
    }

    /** Displayed, video begun, video ended fully watched, the reward if any, then hidden. */
    static void show(AppLovinAd ad, AppLovinAdDisplayListener display, AppLovinAdVideoPlaybackListener playback, Runnable reward) {
        AppLovinSdk.post(() -> {
            display.adDisplayed(ad);
            playback.videoPlaybackBegan(ad);
            playback.videoPlaybackEnded(ad, 100, true);
            if (reward != null) {
                reward.run();
            }
            display.adHidden(ad);
        });
    }
}
