/*
 * Drives Google Mobile Ads for one weakly held activity: two interstitial slots (non-intrusive,
 * then intrusive), one rewarded ad and one app-open ad, all in static fields. onCreate must run
 * first: it records the unit IDs and the activity, initializes the SDK, and when that completes it
 * starts loading every format on the UI thread. Each load callback stores its ad, and the ad's
 * full-screen callback clears the field as soon as it shows, so a shown ad is not reused.
 * Dismissal reloads, and onResume refills empty slots. Display calls post to the UI thread, and an
 * earned reward reaches native code through rva on the GL thread.
 */
package com.dalralor;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnAdInspectorClosedListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class AdmobInterstitial {
    private static final String TAG = "AdmobInterstitial";

    /**
     * Starts as an empty reference rather than null, so getActivity returns null before onCreate.
     */
    private static WeakReference<Activity> mainActivityWeakRef = new WeakReference<>(null);

    /**
     * One interstitial slot. It holds a unit ID and the loaded ad, which is null while the slot is
     * empty or once the ad has shown. Its intrusive flag decides whether the slot may stand in for
     * an app-open ad.
     */
    private static class InterstitialObject {
        public final String interstitialUnitID;
        public InterstitialAd interstitial;
        public AtomicBoolean interstitialLoading = new AtomicBoolean();
        public final boolean isIntrusive;

        public InterstitialObject(String interstitialUnitID, boolean isIntrusive) {
            this.interstitialUnitID = interstitialUnitID;
            this.isIntrusive = isIntrusive;
        }

        public boolean isInterstitialLoaded() {
            return interstitial != null;
        }

        public void loadAd() {
            AdmobInterstitial.loadAd(this);
        }

        public void show() {
            // The null check runs when the UI thread executes the task, because the slot can be
            // cleared after show() posted it.
            runOnUiThread(() -> {
                if (interstitial != null) interstitial.show(getActivity());
            });
        }
    }

    /**
     * Order matters: onCreate adds the non-intrusive slot first, so displayInterstitial prefers it
     * when both slots are loaded.
     */
    private static List<InterstitialObject> interstitialObjectList = new ArrayList<>();

    /**
     * Epoch milliseconds until which interstitials are suppressed. The initial 0 suppresses
     * nothing, since any current time exceeds it.
     */
    private static AtomicLong disableInterstitialUntil = new AtomicLong();
    private static AtomicBoolean rewardedAdLoading = new AtomicBoolean();
    private static AtomicBoolean openAppAdLoading = new AtomicBoolean();
    private static String mVideoUnitID;
    private static RewardedAd rewardedAd;
    private static String mOpenAppAdID;
    private static AppOpenAd openAppAd;
    private static boolean isOpenAppAdShowing = false;
    private static long openAppAdLoadTime = 0;
    private static boolean testMode = false;

    /**
     * When true, a loaded non-intrusive interstitial is reported and shown in place of the
     * app-open ad.
     */
    public static boolean UseNonIntrusiveInterstitialForOpenAppAd = true;

    public static void disableInterstitialForSeconds(int seconds) {
        // Example: seconds=30 at time T gives T+30000. The 1000L keeps the product in long
        // arithmetic. A later call replaces the deadline, even with an earlier one.
        long until = System.currentTimeMillis() + seconds * 1000L;
        disableInterstitialUntil.set(until);
    }

    public static void displayInterstitial() {
        if (!isAdMobInterstitialEnabledByGame() ) {
            return;
        }
        // Only the first loaded slot in list order is shown; empty slots are not loaded from here.
        for (InterstitialObject interstitialObject : interstitialObjectList) {
            if (interstitialObject.isInterstitialLoaded()) {
                interstitialObject.show();
                break;
            }
        }
    }

    private static Activity getActivity() {
        if (mainActivityWeakRef == null) return null;
        return mainActivityWeakRef.get();
    }

    private static boolean isAdMobInterstitialEnabledByGame() {
        // The comparison is strict, so interstitials are still disabled at exactly the deadline
        // millisecond.
        return disableInterstitialUntil.get() < System.currentTimeMillis();
    }

    public static boolean isInterstitialLoaded() {
        if (!isAdMobInterstitialEnabledByGame()) {
            return false;
        }
        for (InterstitialObject interstitialObject : interstitialObjectList) {
            if (interstitialObject.isInterstitialLoaded()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isOpenAppAdAvailable() {
        // A loaded non-intrusive interstitial makes this true even when no app-open ad is held.
        if (UseNonIntrusiveInterstitialForOpenAppAd) {
            for (InterstitialObject interstitialObject : interstitialObjectList) {
                if (interstitialObject.isInterstitialLoaded() && !interstitialObject.isIntrusive)
                    return true;
            }
        }

        // The app-open ad counts only if it loaded less than four hours ago.
        return openAppAd != null && wasLoadTimeLessThanNHoursAgo(4, openAppAdLoadTime);
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedAd != null;
    }

    /**
     * Requests a load for each empty slot and leaves loaded slots alone.
     */
    private static void loadAd() {
        for (InterstitialObject interstitialObject : interstitialObjectList) {
            if (!interstitialObject.isInterstitialLoaded()) {
                interstitialObject.loadAd();
            }
        }
    }

    /**
     * Returns early when an ad is already held or no unit ID was given. Otherwise the activity
     * must still be alive, because getActivity() is dereferenced.
     */
    private static void loadOpenAppAd() {
        if (openAppAd != null) {
            return;
        }

        if (mOpenAppAdID == null) {
            return;
        }

        AdRequest request = new AdRequest.Builder().build();

        openAppAdLoading.set(true);

        AppOpenAd.load(getActivity().getApplication(), mOpenAppAdID, request, 2, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                openAppAd = null;
                openAppAdLoading.set(false);
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                openAppAd = ad;
                // This timestamp feeds the four-hour freshness check in isOpenAppAdAvailable.
                openAppAdLoadTime = (new Date()).getTime();
                openAppAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        openAppAd = null;
                        isOpenAppAdShowing = false;
                        // Dismissal starts the next load, so an ad can be ready for the next
                        // showOpenAppAd call.
                        loadOpenAppAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        openAppAd = null;
                        isOpenAppAdShowing = false;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // The field is cleared as soon as the ad shows, so the ad cannot be shown
                        // twice. isOpenAppAdShowing makes showOpenAppAd request a load instead of
                        // a show while this one is on screen.
                        openAppAd = null;
                        isOpenAppAdShowing = true;
                    }
                });
                openAppAdLoading.set(false);
            }
        });

    }

    private static void loadRewardedVideoAd() {
        if (rewardedAd != null) return;

        String videoUnitID = mVideoUnitID;
        if (testMode) videoUnitID = "ca-app-pub-3940256099942544/5224354917"; // test ad

        AdRequest request = new AdRequest.Builder().build();

        rewardedAdLoading.set(true);
        // Precondition: the activity must still be alive, since it is passed straight to the SDK.
        RewardedAd.load(getActivity(), videoUnitID, request, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                rewardedAd = null;
                rewardedAdLoading.set(false);
            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        rewardedAd = null;
                        // Only dismissal reloads. After a failed show, rewardedAd stays null until
                        // onResume requests another ad.
                        loadRewardedVideoAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        rewardedAd = null;
                    }
                });
                rewardedAdLoading.set(false);
            }
        });
    }

    /**
     * Clearing first means a repeat call replaces the two slots instead of adding duplicates. The
     * unit IDs are stored before initialize because the completion listener loads from them.
     */
    public static void onCreate(Activity activity, String nonIntrusiveInterstitialUnitID, String intrusiveInterstitialUnitID, String videoUnitID, String openAppAdUnitID, Bundle savedInstanceState) {
        interstitialObjectList.clear();
        interstitialObjectList.add(new InterstitialObject(nonIntrusiveInterstitialUnitID, false));
        interstitialObjectList.add(new InterstitialObject(intrusiveInterstitialUnitID, true));
        mVideoUnitID = videoUnitID;
        mOpenAppAdID = openAppAdUnitID;
        mainActivityWeakRef = new WeakReference<>(activity);

        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Get a list of adapters and their statuses.
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency());
                }

                // Start loading ads here...
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // All three formats start loading only after the SDK reports that
                        // initialization is complete.
                        loadAd();
                        loadRewardedVideoAd();
                        loadOpenAppAd();
                    }
                });
            }
        });
    }

    public static void onDestroy() {
    }

    public static void onPause() {
    }

    /**
     * Refills whatever was cleared by a show or a failed load; each loader also returns early when
     * an ad is already held.
     */
    public static void onResume() {
        for (InterstitialObject interstitialObject : interstitialObjectList) {
            if (!interstitialObject.isInterstitialLoaded()) {
                interstitialObject.loadAd();
            }
        }
        if (rewardedAd == null) {
            loadRewardedVideoAd();
        }
        if (openAppAd == null) {
            loadOpenAppAd();
        }
    }

    private static void runOnGLThread(Runnable runnable) {
        // The cast throws ClassCastException unless the activity implements
        // AndroidActivityWithGLThread. A collected activity only logs an error, and the runnable
        // is dropped.
        AndroidActivityWithGLThread activity = (AndroidActivityWithGLThread) getActivity();
        if (activity != null) {
            activity.runOnGLThread(runnable);
        } else {
            Log.e(TAG, "runOnGLThread: activity is null");
        }
    }

    private static void runOnUiThread(Runnable runnable) {
        // When the activity has been collected, the runnable is dropped without any log.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    /**
     * This affects only the rewarded unit ID, and only loads that start after the call.
     */
    public static void setTestMode() {
        testMode = true;
    }

    public static void showAdInspector() {
        runOnUiThread(new Runnable() {
            public void run() {
                MobileAds.openAdInspector(getActivity(),
                        new OnAdInspectorClosedListener() {
                            @Override
                            public void onAdInspectorClosed(AdInspectorError error) {
                                System.err.println(error);
                            }
                        });
            }
        });
    }

    public static void showOpenAppAd() {
        // When the flag is set, a loaded non-intrusive interstitial is shown instead of the
        // app-open ad. The intrusive slot is never used here.
        if (UseNonIntrusiveInterstitialForOpenAppAd) {
            for (InterstitialObject interstitialObject : interstitialObjectList) {
                if (interstitialObject.isInterstitialLoaded() && !interstitialObject.isIntrusive) {
                    interstitialObject.show();
                    return;
                }
            }
        }
        // With no ad, or one already on screen, this call only requests a load and shows nothing.
        if (isOpenAppAdShowing || openAppAd == null) {
            loadOpenAppAd();
            return;
        }

        runOnUiThread(new Runnable() {
            public void run() {
                // Checked again on the UI thread, because onAdShowedFullScreenContent can clear
                // the ad before this task runs.
                if (openAppAd != null) openAppAd.show(getActivity());
            }
        });
    }

    public static void showRewardedVideo() {
        // Does nothing when no rewarded ad is loaded, so rva is not called at all in that case.
        if (rewardedAd != null) {
            runOnUiThread(new Runnable() {
                public void run() {
                    if (rewardedAd == null) return;
                    rewardedAd.show(getActivity(), new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            // The reward goes to native code on the GL thread. rva(true) is the
                            // only result ever sent; a skipped or failed ad sends nothing.
                            runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    rva(true);
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * Implemented natively; it receives the reward result on the GL thread.
     */
    public static native boolean rva(boolean done);

    private static boolean wasLoadTimeLessThanNHoursAgo(long numHours, long loadTime) {
        Date dateNow = new Date();
        // Example: numHours=4 gives 4*60*60*1000 = 14,400,000 ms. A load three hours ago gives a
        // diff of 10,800,000, so the result is true. A loadTime of 0 gives false against any
        // current clock.
        long maxTimeMilliseconds = numHours * 60 * 60 * 1000;
        long diff = dateNow.getTime() - loadTime;
        return diff < maxTimeMilliseconds;
    }

    private static void loadAd(final InterstitialObject interstitialObject) {
        // A slot that already holds an ad is skipped, so only empty slots issue a request.
        if (interstitialObject.interstitial != null) return;

        Activity activity = getActivity();
        AdRequest request = new AdRequest.Builder().build();

        interstitialObject.interstitialLoading.set(true);
        InterstitialAd.load(activity, interstitialObject.interstitialUnitID, request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitial) {
                interstitialObject.interstitial = interstitial;
                interstitialObject.interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Dismissal reloads this slot. onAdShowedFullScreenContent has already
                        // cleared the ad, so the early return in loadAd does not block the reload.
                        loadAd(interstitialObject);
                    }

                    // A failed show leaves the ad in the slot, so it still counts as loaded and
                    // can be shown again.
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clearing on show makes isInterstitialLoaded false at once, so the next
                        // displayInterstitial call moves on to another loaded slot.
                        interstitialObject.interstitial = null;
                    }
                });
                interstitialObject.interstitialLoading.set(false);
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                // After a failed load the slot stays empty until onResume or a later loadAd call
                // tries again.
                interstitialObject.interstitial = null;
                interstitialObject.interstitialLoading.set(false);
            }
        });
    }
}
