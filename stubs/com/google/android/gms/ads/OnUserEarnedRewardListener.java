// Stand-in for the Google Mobile Ads SDK (play-services-ads, not used here): hears a reward earned.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
