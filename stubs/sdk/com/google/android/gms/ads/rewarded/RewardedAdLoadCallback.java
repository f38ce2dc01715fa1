// Stand-in for the Google Mobile Ads SDK's rewarded ad load callback (outside code that can't be had here).
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public abstract void onAdLoaded(RewardedAd ad);

    public abstract void onAdFailedToLoad(LoadAdError loadAdError);
}
