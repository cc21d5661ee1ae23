// Stand-in for the mediation host's adapter base class: the host can't be had here. It holds the
// provider name and the load-while-show state, records each adapter for IronSource.setConsent, and
// gives every ad-unit method a body that does nothing, for the adapters to override.
package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.sdk.BannerSmashListener;
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener;

import java.util.Map;

import org.json.JSONObject;

public abstract class AbstractAdapter {
    private final String mProviderName;
    protected LoadWhileShowSupportState mLWSSupportState = LoadWhileShowSupportState.NONE;

    public AbstractAdapter(String providerName) {
        mProviderName = providerName;
        IronSource.addAdapter(this);
    }

    public String getProviderName() {
        return mProviderName;
    }

    public abstract String getVersion();

    public abstract String getCoreSDKVersion();

    protected void setConsent(boolean consent) {
    }

    public void setAge(int age) {
    }

    public void setGender(String gender) {
    }

    /** The host runs native apps only here: no plugin framework. */
    public String getPluginType() {
        return null;
    }

    public String getPluginFrameworkVersion() {
        return null;
    }

    public Map<String, Object> getRewardedVideoBiddingData(JSONObject config) {
        return null;
    }

    public void initRewardedVideoForBidding(String appKey, String userId, JSONObject config, RewardedVideoSmashListener listener) {
    }

    public void loadRewardedVideoForBidding(JSONObject config, RewardedVideoSmashListener listener, String serverResponse) {
    }

    public void initRewardedVideo(String appKey, String userId, JSONObject config, RewardedVideoSmashListener listener) {
    }

    public void fetchRewardedVideoForAutomaticLoad(JSONObject config, RewardedVideoSmashListener listener) {
    }

    public void showRewardedVideo(JSONObject config, RewardedVideoSmashListener listener) {
    }

    public boolean isRewardedVideoAvailable(JSONObject config) {
        return false;
    }

    public Map<String, Object> getInterstitialBiddingData(JSONObject config) {
        return null;
    }

    public void initInterstitialForBidding(String appKey, String userId, JSONObject config, InterstitialSmashListener listener) {
    }

    public void loadInterstitialForBidding(JSONObject config, InterstitialSmashListener listener, String serverResponse) {
    }

    public void initInterstitial(String appKey, String userId, JSONObject config, InterstitialSmashListener listener) {
    }

    public void loadInterstitial(JSONObject config, InterstitialSmashListener listener) {
    }

    public void showInterstitial(JSONObject config, InterstitialSmashListener listener) {
    }

    public boolean isInterstitialReady(JSONObject config) {
        return false;
    }

    public void initBanners(String appKey, String userId, JSONObject config, BannerSmashListener listener) {
    }

    public void loadBanner(IronSourceBannerLayout banner, JSONObject config, BannerSmashListener listener) {
    }

    public boolean shouldBindBannerViewOnReload() {
        return false;
    }

    public void reloadBanner(IronSourceBannerLayout banner, JSONObject config, BannerSmashListener listener) {
    }

    public void destroyBanner(JSONObject config) {
    }
}
