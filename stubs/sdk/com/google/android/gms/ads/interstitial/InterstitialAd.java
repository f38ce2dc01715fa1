// Stand-in for the Google Mobile Ads SDK's interstitial ad (outside code that can't be had here).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd extends MobileAds.FullScreenAd {
    private InterstitialAd(String unitId) {
        super(unitId);
    }

    public static void load(Context context, String unitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        MobileAds.load(unitId, new InterstitialAd(unitId), loadCallback::onAdLoaded, loadCallback::onAdFailedToLoad);
    }

    public void show(Activity activity) {
        putOnScreen(null);
    }
}
