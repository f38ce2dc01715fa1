/*
 * Bridges the AppLovin SDK's rewarded video ads to native engine code. onCreate must run first. It
 * checks the activity type, keeps a weak reference to the activity, initializes the SDK and, when
 * video ads are enabled, starts preloading one ad. The shared videoAdCached flag is set by the
 * load listener. It is cleared when a shown ad finishes or is hidden, and the next ad is then
 * preloaded. Ads are shown on the UI thread, and the watch result goes to native code on the
 * activity's GL thread.
 */
package com.dalralor;

import android.app.Activity;
import android.util.Log;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class ApplovinBridge
{
	private static final String TAG = "ApplovinBridge";

	/**
	 * Set by onCreate. When false, no ad is created, isVideoAdCached reports false and
	 * showVideoAds shows nothing.
	 */
	private static boolean ENABLE_VIDEO_ADS = true;

	/**
	 * Weak, so this static does not keep a destroyed activity alive. Once the activity is
	 * collected, getActivity returns null and the run helpers drop their work.
	 */
	private static WeakReference<Activity> s_activity;

	/**
	 * Reports the flag only after onCreate has created videoAd with video ads enabled; before that
	 * the answer is false.
	 */
	private static boolean isVideoAdCached() {
		if (ENABLE_VIDEO_ADS && videoAd != null) {
			return videoAdCached.get();
		}
		else {
			return false;
		}
	}

	private static boolean isInterstitialAdCached() {
		return false;
	}

	public static void onCreate(Activity activity, boolean enableVideoAds)
	{
		// Checked up front because runOnGLThread later casts the stored activity to this type.
		if (!(activity instanceof AndroidActivityWithGLThread)) {
			throw new IllegalArgumentException("Must inherit from AndroidActivityWithGLThead");
		}

		ENABLE_VIDEO_ADS = enableVideoAds;

		s_activity = new WeakReference<Activity>(activity);

		AppLovinSdk.initializeSdk(activity);

		// Reset on every onCreate, since the static flag outlives any earlier activity; the new
		// preload sets it again.
		videoAdCached.set(false);

		if (ENABLE_VIDEO_ADS) {
			createVideoAd();
		}
	}

	static private Activity getActivity() {
		if (s_activity == null)
			return null;

		return s_activity.get();
	}

	static private void showVideoAds() {

		if (ENABLE_VIDEO_ADS && videoAd != null) {
			runOnUIThread(new Runnable() {
				@Override
				public void run() {
					videoAd.show(getActivity(), null, new AppLovinAdVideoPlaybackListener() {
						@Override
						public void videoPlaybackBegan(AppLovinAd appLovinAd) {

						}

						@Override
						public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean isFullyWatched) {

							// The result goes to native code on the GL thread rather than from
							// this UI-thread callback. isFullyWatched is passed as the native
							// method's isWatchEnoughToPlay.
							runOnGLThread(new Runnable() {
								@Override
								public void run() {
									appLovinVideoAdResult(isFullyWatched);
								}
							});

							videoAdCached.set(false); // The shown ad is used up; cache is now empty.

							// Start loading the next video right away
							videoAd.preload(appLovinAdLoadListener);
						}
					}, new AppLovinAdDisplayListener()
					{
						@Override
						public void adDisplayed(AppLovinAd appLovinAd) {

						}

						@Override
						public void adHidden(AppLovinAd appLovinAd) {
							videoAdCached.set(false); // The shown ad is used up; cache is now empty.

							// Start loading the next video right away
							videoAd.preload(appLovinAdLoadListener);
						}
					});
				}
			});
		}
	}

	static private void showInterstitialAd() {


		runOnUIThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

    private static AtomicBoolean videoAdCached = new AtomicBoolean(); // True once a video ad has been loaded.
	private static AppLovinIncentivizedInterstitial videoAd;

	private static void createVideoAd() {
		videoAd = AppLovinIncentivizedInterstitial.create(getActivity());
		videoAd.preload(appLovinAdLoadListener);
	}

	// Listens for video ad load results.
	private static AppLovinAdLoadListener appLovinAdLoadListener = new AppLovinAdLoadListener()
	{
		@Override
		public void adReceived(AppLovinAd ad)
		{
			Log.i(TAG, "Applovin Video Ad cached");
			videoAdCached.set(true);
		}

		@Override
		public void failedToReceiveAd(int errorCode)
		{
			Log.i(TAG, "Applovin Video Ad NOT cached");
			videoAdCached.set(false);
		}
	};

	private static native boolean appLovinVideoAdResult(boolean isWatchEnoughToPlay);

	static private void runOnUIThread(Runnable r) {
		Activity activity = s_activity.get();
		if (activity != null) {
			activity.runOnUiThread(r);
		}

	}

	static private void runOnGLThread(Runnable r) {
		Activity activity = s_activity.get();
		if (activity != null) {
			((AndroidActivityWithGLThread) activity).runOnGLThread(r);
		}
	}
}
