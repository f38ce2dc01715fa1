// Stand-in for the Google Mobile Ads SDK's MobileAds (outside code that can't be had here).
// What the ad network and the user would decide comes from what a run sets here.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import z1.m_2;
import z1.n_2;
import z1.q_2;

public class MobileAds {
    /** A run sets: unit ids whose ad requests fail (no fill). */
    public static final Set<String> failingUnitIds = ConcurrentHashMap.newKeySet();
    /** A run sets: the adapter statuses that initialisation reports. */
    public static final Map<String, e2.a_2> adapterStatuses = new ConcurrentHashMap<>();
    /** A run sets: whether the user watches a rewarded ad to its end, and so earns the reward. */
    public static volatile boolean userWatchesToEnd;

    /** Unit id of the full-screen ad on screen, null when none; a run closes it with closeAd(). */
    public static volatile String adOnScreen;
    private static m_2 onScreenCallback;
    /** The ad inspector's listener while the inspector is open, else null; a run closes it with closeAdInspector(). */
    public static volatile q_2 adInspector;

    public static void a(Context context, e2.c_2 listener) {
        post(() -> listener.onInitializationComplete(new e2.b_2(new HashMap<>(adapterStatuses))));
    }

    public static void b(Context context, q_2 listener) {
        adInspector = listener;
    }

    /** A run closes the ad inspector (the user leaves it). */
    public static void closeAdInspector() {
        q_2 listener = adInspector;
        adInspector = null;
        if (listener != null) post(() -> listener.onAdInspectorClosed(null));
    }

    /** A run closes the full-screen ad on screen (the user dismisses it). */
    public static void closeAd() {
        m_2 callback = onScreenCallback;
        onScreenCallback = null;
        adOnScreen = null;
        if (callback != null) post(callback::onAdDismissedFullScreenContent);
    }

    /** A full-screen ad of this stand-in (interstitial, rewarded, app open): shown once, then it fails to show. */
    public abstract static class FullScreenAd {
        private final String unitId;
        private m_2 callback;
        private boolean shown;

        protected FullScreenAd(String unitId) {
            this.unitId = unitId;
        }

        public void c(m_2 callback) {
            this.callback = callback;
        }

        /** Puts the ad on screen; whenShowed runs after the showed callback. */
        protected void show(Runnable whenShowed) {
            final m_2 callback = this.callback;
            if (shown) {
                post(() -> callback.onAdFailedToShowFullScreenContent(new z1.b_2()));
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
    public static <A> void load(String unitId, A ad, Consumer<A> loaded, Consumer<n_2> failed) {
        post(() -> {
            if (failingUnitIds.contains(unitId)) {
                failed.accept(new n_2("No fill."));
            } else {
                loaded.accept(ad);
            }
        });
    }
}
