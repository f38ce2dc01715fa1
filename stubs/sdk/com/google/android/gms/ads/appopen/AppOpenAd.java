// Stand-in for the Google Mobile Ads SDK's app open ad (outside code that can't be had here).
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

/**
 * Loads via MobileAds.load, ignoring the orientation the SDK uses, and shows once via putOnScreen.
 */
public class AppOpenAd extends MobileAds.FullScreenAd {
    private AppOpenAd(String unitId) {
        super(unitId);
    }

    public static void load(Context context, String unitId, AdRequest request, int orientation, AppOpenAdLoadCallback loadCallback) {
        MobileAds.load(unitId, new AppOpenAd(unitId), loadCallback::onAdLoaded, loadCallback::onAdFailedToLoad);
    }

    public void show(Activity activity) {
        putOnScreen(null);
    }

    public abstract static class AppOpenAdLoadCallback {
        public abstract void onAdLoaded(AppOpenAd ad);

        public abstract void onAdFailedToLoad(LoadAdError loadAdError);
    }
}
