// Stand-in for the Google Mobile Ads SDK's rewarded ad (outside code that can't be had here).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Loads via MobileAds.load; show grants a reward only when a run set userWatchesToEnd.
 */
public class RewardedAd extends MobileAds.FullScreenAd {
    private RewardedAd(String unitId) {
        super(unitId);
    }

    public static void load(Context context, String unitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        MobileAds.load(unitId, new RewardedAd(unitId), loadCallback::onAdLoaded, loadCallback::onAdFailedToLoad);
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        putOnScreen(() -> {
            if (MobileAds.userWatchesToEnd) rewardListener.onUserEarnedReward(new RewardItem());
        });
    }
}
