/*
 * Keeps interstitial-ad state for native code in two atomics: a cached flag and a wall-clock time
 * before which interstitials are suppressed. It also keeps a weak reference to the activity, set
 * by onCreate. hasCachedInterstitial combines the two atomics and reports true only when the
 * suppression time has passed and the flag is set. The native declarations are implemented in
 * native code. runOnGLThread posts work to the activity's GL thread only while the activity is
 * still alive.
 */
package com.dalralor;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class ChartboostXBridge {


	private static final String TAG = "ChartboostX";

	// whether an interstitial has been cached.
	private static AtomicBoolean interstitialCached = new AtomicBoolean();

	//  The time until which interstitial ads are disabled.
	private static AtomicLong disableInterstitialUntil = new AtomicLong();

	private static native boolean shouldRequestMoreApps();
	private static native boolean shouldRequestInterstitial(String location);

	private static native boolean shouldDisplayMoreApps();
	private static native boolean shouldDisplayInterstitial(String location);

	private static native boolean shouldDisplayLoadingViewForMoreApps();

	private static native void didClickMoreApps();
	private static native void didClickInterstitial(String location);

	private static native void didCloseMoreApps();
	private static native void didCloseInterstitial(String location);

	private static native void didDismissMoreApps();
	private static native void didDismissInterstitial(String location);

	private static native void didFailToLoadMoreApps();
	private static native void didFailToLoadInterstitial(String location);

	private static native void didCacheInterstitial(String location);

	private static native void didCloseVideoAds(boolean isCompleteRewardedVideo);

	private static WeakReference<Activity> s_activity;

	public static void cacheInterstitial() {

	}

	public static void cacheInterstitial(String location) {

	}

	public static void cacheMoreApps() {

	}

	public static void cacheRewardVideo() {

	}

	/**
	 * Stores an absolute deadline rather than a duration, so later checks only compare it with the
	 * current time. For example, seconds = 30 at now = 1,000,000 ms sets 1,030,000. Each call
	 * replaces the previous deadline, even with an earlier one.
	 */
	public static void disableInterstitialForSeconds(int seconds) {
		long now = System.currentTimeMillis();
		long newDisableTime = now + 1000 * seconds; // convert to milliseconds
		disableInterstitialUntil.set(newDisableTime);
	}

	public static boolean hasCachedInterstitial() {
		// Show interstitial ad if allowed by game & one was cached.
		return (isChartboostInterstitialEnabledByGame() && interstitialCached.get());
	}

	/**
	 * The location is not consulted. Every location shares one cached flag and one suppression
	 * deadline.
	 */
	public static boolean hasCachedInterstitial(String location) {

		// Show interstitial ad if allowed by game & one was cached.
		return (isChartboostInterstitialEnabledByGame() && interstitialCached.get());
	}

	public static boolean hasCachedRewardVideo() {
		return false;
	}

	public static void onCreate(Activity activity, String appId, String appSignature) {
		// Required because runOnGLThread casts the stored activity to this type.
		if (!(activity instanceof AndroidActivityWithGLThread))
			throw new IllegalArgumentException("Must inherit from AndroidActivityWithGLThead");


		s_activity = new WeakReference<Activity>(activity);
		return;
	}

	public static void onDestroy() {
	}

	public static void onPause() {
	}

	public static void onResume() {
	}

	public static void onStart() {
	}

	public static void onStop() {
	}

	public static boolean onBackPressed() {
		return false;
	}

	public static void showInterstitial() {

	}

	public static void showInterstitial(String location) {

	}

	public static void showMoreApps() {

	}


	public static void showRewardVideo() {

	}

	static private Activity getActivity() {
		if (s_activity == null)
			return null;

		return s_activity.get();
	}

	/**
	 * The deadline starts at 0, so interstitials are enabled until disableInterstitialForSeconds
	 * is first called. At the exact deadline millisecond they are still disabled, because the
	 * comparison is strict.
	 */
	static private boolean isChartboostInterstitialEnabledByGame() {
		long now = System.currentTimeMillis();
		long disableUntil = disableInterstitialUntil.get();
		return (disableUntil < now);
	}

	static private void runOnGLThread(Runnable r) {
		Activity activity = getActivity();
		if (activity != null) {
			((AndroidActivityWithGLThread) activity).runOnGLThread(r);
		}

	}
}
