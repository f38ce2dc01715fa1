/*
 * Static bridge that weakly holds an activity and can post work to its UI thread or, through
 * AndroidActivityWithGLThread, to its GL thread. Both cache checks return false, the show and
 * lifecycle methods do nothing, and two native methods take ad results.
 */
package com.dalralor;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class AdColonyXBridge {
    private static final String TAG = "AdColonyXBridge";
    /**
     * Weak so the bridge does not keep the activity alive; get() returns null once it is
     * collected.
     */
    private static WeakReference<Activity> s_activity;
    private static String interstitialZoneID;

    private static Activity getActivity() {
        if (s_activity == null) return null;
        return s_activity.get();
    }

    private static boolean isRewardedVideoAdCached() {
        return isInterstitialVideoAdCached();
    }

    /**
     * The cast throws ClassCastException unless the activity implements
     * AndroidActivityWithGLThread.
     */
    private static void runOnGLThread(Runnable runnable) {
        Activity activity = s_activity.get();
        if (activity != null) {
            ((AndroidActivityWithGLThread) activity).runOnGLThread(runnable);
        }
    }

    private static void runOnUIThread(Runnable runnable) {
        Activity activity = s_activity.get();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    private static native boolean adColonyRewardedVideoAdResult(boolean reward);
    private static native boolean adColonyVideoAdResult(boolean done);

    private static boolean isInterstitialVideoAdCached() {
        return false;
    }

    private static void showInterstitialVideoAds() {
    }

    private static void showRewardedVideoAds() {
    }

    public static void onCreate(Activity activity, String appID, String zoneID) {
    }

    public static void onResume() {
    }
}
