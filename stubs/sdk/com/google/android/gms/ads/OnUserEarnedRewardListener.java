// Stand-in for the Google Mobile Ads SDK's user-earned-reward listener (outside code that can't be had here).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
