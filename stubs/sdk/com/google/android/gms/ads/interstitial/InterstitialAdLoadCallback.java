// Stand-in for the Google Mobile Ads SDK's interstitial load callback (outside code that can't be had here).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public abstract void onAdLoaded(InterstitialAd interstitial);

    public abstract void onAdFailedToLoad(LoadAdError loadAdError);
}
