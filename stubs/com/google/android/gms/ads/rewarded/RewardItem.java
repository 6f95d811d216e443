// Stand-in for the Google Mobile Ads SDK (play-services-ads, not used here): a reward of an ad.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();
}
