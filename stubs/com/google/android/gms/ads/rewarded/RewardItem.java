// Stand-in for the Google Mobile Ads SDK's reward that a user earned by watching a rewarded ad.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
