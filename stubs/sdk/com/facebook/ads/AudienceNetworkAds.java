// Stand-in for the Audience Network SDK's AudienceNetworkAds (outside code that can't be had here).
// What the ad network and the user would decide comes from what a run sets here.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AudienceNetworkAds {
    /** A run sets: placement ids whose ad requests fail (no fill). */
    public static final Set<String> failingPlacementIds = ConcurrentHashMap.newKeySet();
    /** A run sets: whether the user watches a rewarded video to its end. */
    public static volatile boolean userWatchesToEnd;

    /** Placement id of the ad on screen, null when none; a run closes it with closeAd(). */
    public static volatile String adOnScreen;
    private static Runnable onClose;
    public static volatile boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    /** A run closes the ad on screen (the user dismisses it). */
    public static void closeAd() {
        Runnable close = onClose;
        onClose = null;
        adOnScreen = null;
        if (close != null) post(close);
    }

    static void onScreen(String placementId, Runnable close) {
        adOnScreen = placementId;
        onClose = close;
    }

    /** Ad events of this stand-in arrive on the main thread, as the SDK's do. */
    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
