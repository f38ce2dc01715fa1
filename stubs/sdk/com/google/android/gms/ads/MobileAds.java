// Stand-in for the Google Mobile Ads SDK's MobileAds (outside code that can't be had here).
// What the ad network and the user would decide comes from what a run sets here.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public class MobileAds {
    /** A run sets: unit ids whose ad requests fail (no fill). */
    public static final Set<String> failingUnitIds = ConcurrentHashMap.newKeySet();
    /** A run sets: the adapter statuses that initialisation reports. */
    public static final Map<String, AdapterStatus> adapterStatuses = new ConcurrentHashMap<>();
    /** A run sets: whether the user watches a rewarded ad to its end, and so earns the reward. */
    public static volatile boolean userWatchesToEnd;

    /** Unit id of the full-screen ad on screen, null when none; a run closes it with closeAd(). */
    public static volatile String adOnScreen;
    private static FullScreenContentCallback onScreenCallback;
    /** The ad inspector's listener while the inspector is open, else null; a run closes it with closeAdInspector(). */
    public static volatile OnAdInspectorClosedListener adInspector;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        post(() -> listener.onInitializationComplete(new InitializationStatus(new HashMap<>(adapterStatuses))));
    }

    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        adInspector = listener;
    }

    /** A run closes the ad inspector (the user leaves it). */
    public static void closeAdInspector() {
        OnAdInspectorClosedListener listener = adInspector;
        adInspector = null;
        if (listener != null) post(() -> listener.onAdInspectorClosed(null));
    }

    /** A run closes the full-screen ad on screen (the user dismisses it). */
    public static void closeAd() {
        FullScreenContentCallback callback = onScreenCallback;
        onScreenCallback = null;
        adOnScreen = null;
        if (callback != null) post(callback::onAdDismissedFullScreenContent);
    }

    /** A full-screen ad of this stand-in (interstitial, rewarded, app open): shown once, then it fails to show. */
    public abstract static class FullScreenAd {
        private final String unitId;
        private FullScreenContentCallback callback;
        private boolean shown;

        protected FullScreenAd(String unitId) {
            this.unitId = unitId;
        }

        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        /** Puts the ad on screen; whenShowed runs after the showed callback. */
        protected void putOnScreen(Runnable whenShowed) {
            final FullScreenContentCallback callback = this.callback;
            if (shown) {
                post(() -> callback.onAdFailedToShowFullScreenContent(new AdError()));
                return;
            }
            shown = true;
            adOnScreen = unitId;
            onScreenCallback = callback;
            post(() -> {
                callback.onAdShowedFullScreenContent();
                if (whenShowed != null) whenShowed.run();
            });
        }
    }

    /** Ad responses of this stand-in arrive on the main thread, as the SDK's do. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Loads of this stand-in answer on the main thread: a unit id a run set failing fails with no fill, any other loads. */
    public static <A> void load(String unitId, A ad, Consumer<A> loaded, Consumer<LoadAdError> failed) {
        post(() -> {
            if (failingUnitIds.contains(unitId)) {
                failed.accept(new LoadAdError("No fill."));
            } else {
                loaded.accept(ad);
            }
        });
    }
}
