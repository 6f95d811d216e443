/*
 * Handles the rewarded-ad earned-reward callback by logging the reward item's type at verbose
 * level; nothing else happens.
 */
package com.valdero.vtccustomer.activity.CRNewOrder

import android.util.Log
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

internal class LoadVideoRewardListener : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rew: RewardItem) {
        Log.v("addddd", rew.type.toString())
    }
}
