/*
 * Loads and shows Audience Network interstitial and rewarded-video ads for an activity that has a
 * GL thread. onCreate must run first: it initializes the SDK, stores the activity weakly and both
 * placement IDs, and starts loading both ads. The listeners mark an ad as cached when it loads and
 * start a fresh load after it is dismissed or closed. A completed rewarded video is reported to
 * native code on the GL thread. disableInterstitialForSeconds lets the game hold back
 * interstitials until a deadline.
 */
package com.dalralor;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class AndroidFacebookAudienceNetwork {

    private static final String TAG = "AudienceNetworkBridge";
    private static InterstitialAd interstitialAd;
    private static String s_placementID;
    private static WeakReference<Activity> s_activity;
    /**
     * True after onAdLoaded; showing does not clear it, but the reload after dismissal does.
     */
    private static AtomicBoolean adCached = new AtomicBoolean();
    /**
     * Deadline in epoch milliseconds; it starts at 0, so interstitials are allowed from launch.
     */
    private static AtomicLong disableInterstitialUntil = new AtomicLong();

	private static RewardedVideoAd rewardedVideoAd;
	private static AtomicBoolean rewaredVideoAdCached = new AtomicBoolean();
	private static String rewardedVideo_placementID;
	/**
	 * Never changed in this class, so onCreate always loads the video ad.
	 */
	private static boolean REWARD_VIDEO_ENABLED = true;

	public static void addTestDevice(String deviceHash) {
        AdSettings.addTestDevice(deviceHash);
    }

    /**
     * At now = 1,000,000 ms, 30 seconds gives 1,030,000. The 1000L literal makes the
     * multiplication long.
     */
    public static void disableInterstitialForSeconds(int seconds) {
        long now = System.currentTimeMillis();
        long end = now + seconds * 1000L;
        disableInterstitialUntil.set(end);
    }

    /**
     * Checks the game's hold on the calling thread, then shows the ad on the UI thread only if one
     * has loaded.
     */
    private static void displayInterstitial() {
    	if (!isInterstitialEnabledByGame()) {
    		return;
    	}
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
            }
        });
	}

	/**
	 * Unlike interstitials, this ignores the disable deadline.
	 */
	private static void displayRewardedVideo() {
		runOnUIThread(new Runnable() {
			@Override
			public void run() {
				if (rewardedVideoAd !=null && rewardedVideoAd.isAdLoaded()){
					rewardedVideoAd.show();
				}
			}
		});
	}

	/**
	 * s_activity is null until onCreate, so calling this earlier throws.
	 */
	private static Activity getActivity(){
        return s_activity.get();
    }

    /**
     * Strictly less than, so interstitials resume once the clock passes the deadline.
     */
    private static boolean isInterstitialEnabledByGame(){
        return disableInterstitialUntil.get() < System.currentTimeMillis();
    }
    /**
     * Reports false while the hold is active, even if an ad is cached.
     */
    private static boolean isInterstitialLoaded(){
    	if (!isInterstitialEnabledByGame()) {
    		return false;
    	}
        return adCached.get();
    }

	private static boolean isRewardedVideoAdLoaded() {
		return rewaredVideoAdCached.get();
	}

    /**
     * load interstitial ad for display later
     */
    private static void loadAd() {
        // The previous ad is destroyed before it is replaced, so its resources are released.
        if (interstitialAd!=null){
            interstitialAd.destroy();
            interstitialAd = null;
        }
        Log.e(TAG, "=======> Loading Facebook Audience Ad");
        // Cleared before loading, so isInterstitialLoaded stays false until the new ad's
        // onAdLoaded.
        adCached.set(false);
        interstitialAd = new InterstitialAd(getActivity(), s_placementID);
        interstitialAd.setAdListener(adListener);
        // Request an ad
        interstitialAd.loadAd();
	}
	/**
	 * Same destroy, clear and reload pattern as loadAd, for the rewarded-video placement.
	 */
	private static void loadVideoAd() {
		if (rewardedVideoAd !=null){
			rewardedVideoAd.destroy();
			rewardedVideoAd=null;
		}
		Log.e(TAG, "=======> Loading Facebook Audience Video Ad");
		rewaredVideoAdCached.set(false);
		rewardedVideoAd = new RewardedVideoAd(getActivity(), rewardedVideo_placementID);
		rewardedVideoAd.setAdListener(rewaredVideoAdListener);

		// initiate a video ad load request
		rewardedVideoAd.loadAd();
	}

	private static InterstitialAdListener adListener = new InterstitialAdListener(){
        @Override
        public void onInterstitialDisplayed(Ad ad) {
            Log.e(TAG, "Interstitial Displayed");
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            Log.e(TAG, "Interstitial Dismissed");
            // Starts the next ad right after dismissal so one is usually ready for the next show.
            loadAd();
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // No retry on error; adCached stays false until another loadAd succeeds.
            Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            Log.e(TAG, "Ad loaded. Click show to present!");
            adCached.set(true);

        }

        @Override
        public void onAdClicked(Ad ad) {
            Log.e(TAG, "Ad Clicked");
        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    };

    /**
     * RewaredVideoAdListener
     */
    private static RewardedVideoAdListener rewaredVideoAdListener=new RewardedVideoAdListener() {
        @Override
        public void onError(Ad ad, AdError error) {
            Log.e(TAG, "Facebook Video ad failed to load: " + error.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            Log.e(TAG, "Facebook Video Ad loaded. Click show to present!");
            // Cleared again only by the next loadVideoAd.
            rewaredVideoAdCached.set(true);
        }

        @Override
        public void onAdClicked(Ad ad) {
            // Rewarded video ad was clicked.
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            // Rewarded video ad impression
        }

        @Override
        public void onRewardedVideoClosed() {
            // The Rewarded Video ad was closed; load the next one.
            Log.e(TAG, "Video Dismissed");
			// Reloads on close whether or not the video was completed.
			loadVideoAd();
        }

        @Override
        public void onRewardedVideoCompleted() {
            // Called after a completed viewing of a rewarded video.
            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // Always passes true; closing early sends nothing, so the reward arrives only
                    // after a completed viewing.
                    rewardedVideoNativeCallback(true);
                }
            });
        }
    };


    /**
     * Throws before any SDK setup if the activity lacks a GL thread.
     */
    public static void onCreate(Activity activity, String placementID,String videoPlacementID) {
        if (!(activity instanceof AndroidActivityWithGLThread)){
            throw new IllegalArgumentException("Must inherit from AndroidActivityWithGLThead");
        }

        AudienceNetworkAds.initialize(activity);
        // Registers a fixed test device hash in addition to any added through addTestDevice.
        AdSettings.addTestDevice("723d4eab-4dcf-479b-b11c-eeb5127e0ece");

        s_activity = new WeakReference<Activity>(activity);
        s_placementID = placementID;
		rewardedVideo_placementID=videoPlacementID;
        loadAd();

		if (REWARD_VIDEO_ENABLED) {
			loadVideoAd();
		}
	}

    /**
     * Releases both ads; the activity and placement IDs are kept.
     */
    public static void onDestroy(){
		if (interstitialAd !=null){
			interstitialAd.destroy();
			interstitialAd=null;
		}
		if (rewardedVideoAd !=null){
			rewardedVideoAd.destroy();
			rewardedVideoAd=null;
		}
	}

	private static void runOnGLThread(Runnable r) {
        // The cast holds because onCreate accepts only AndroidActivityWithGLThread; when the
        // activity is gone the runnable is dropped silently.
        AndroidActivityWithGLThread activity = (AndroidActivityWithGLThread) s_activity.get();
        if (activity != null) {
            activity.runOnGLThread(r);
        }
    }

    private static void runOnUIThread(Runnable r) {
        Activity activity = s_activity.get();
        if (activity != null) {
            activity.runOnUiThread(r);
        }
    }

    /**
     * Called only from onRewardedVideoCompleted, on the GL thread.
     */
    public static native void rewardedVideoNativeCallback(boolean show);

};
