// Stand-in for the AppLovin SDK's AppLovinIncentivizedInterstitial (outside code that can't be had here).
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinIncentivizedInterstitial {
    /** The ad on screen, null when none; a run closes it with closeAd(). */
    public static volatile AppLovinAd adOnScreen;
    private static Runnable onClose;

    private AppLovinAd preloadedAd;

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(AppLovinAdLoadListener listener) {
        post(() -> {
            int errorCode = AppLovinSdk.loadErrorCode;
            if (errorCode != 0) {
                listener.failedToReceiveAd(errorCode);
            } else {
                preloadedAd = new AppLovinAd();
                listener.adReceived(preloadedAd);
            }
        });
    }

    /** Shows the preloaded ad, if any (the reward listener is not used by the code, which passes null). */
    public void show(Activity activity, Object rewardListener, AppLovinAdVideoPlaybackListener playbackListener,
                     AppLovinAdDisplayListener displayListener) {
        AppLovinAd ad = preloadedAd;
        if (ad == null) return;
        preloadedAd = null;
        adOnScreen = ad;
        onClose = () -> {
            double percentViewed = AppLovinSdk.percentViewed;
            playbackListener.videoPlaybackEnded(ad, percentViewed, percentViewed >= 100);
            displayListener.adHidden(ad);
        };
        post(() -> {
            displayListener.adDisplayed(ad);
            playbackListener.videoPlaybackBegan(ad);
        });
    }

    /** A run closes the ad on screen (the user dismisses it after watching AppLovinSdk.percentViewed of it). */
    public static void closeAd() {
        Runnable close = onClose;
        onClose = null;
        adOnScreen = null;
        if (close != null) post(close);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
