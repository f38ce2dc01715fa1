package com.dalralor;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import b2.a_2;

import com.google.android.gms.ads.MobileAds;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import r2.c_2;
import r2.d_2;

import z1.b_2;
import z1.h_2;
import z1.m_2;
import z1.n_2;
import z1.q_2;
import z1.s_2;

public class AdmobInterstitial {
    private static final String TAG = "AdmobInterstitial";

    private static WeakReference<Activity> mainActivityWeakRef = new WeakReference<>(null);

    private static class InterstitialObject {
        public final String interstitialUnitID;
        public k2.a_2 interstitial;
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
            runOnUiThread(() -> {
                if (interstitial != null) interstitial.e(getActivity());
            });
        }
    }

    private static List<InterstitialObject> interstitialObjectList = new ArrayList<>();

    private static AtomicLong disableInterstitialUntil = new AtomicLong();
    private static AtomicBoolean rewardedAdLoading = new AtomicBoolean();
    private static AtomicBoolean openAppAdLoading = new AtomicBoolean();
    private static String mVideoUnitID;
    private static c_2 rewardedAd;
    private static String mOpenAppAdID;
    private static a_2 openAppAd;
    private static boolean isOpenAppAdShowing = false;
    private static long openAppAdLoadTime = 0;
    private static boolean testMode = false;

    public static boolean UseNonIntrusiveInterstitialForOpenAppAd = true;

    public static void disableInterstitialForSeconds(int seconds) {
        long until = System.currentTimeMillis() + seconds * 1000L;
        disableInterstitialUntil.set(until);
    }

    public static void displayInterstitial() {
        if (!isAdMobInterstitialEnabledByGame() ) {
            return;
        }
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
        if (UseNonIntrusiveInterstitialForOpenAppAd) {
            for (InterstitialObject interstitialObject : interstitialObjectList) {
                if (interstitialObject.isInterstitialLoaded() && !interstitialObject.isIntrusive)
                    return true;
            }
        }

        return openAppAd != null && wasLoadTimeLessThanNHoursAgo(4, openAppAdLoadTime);
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedAd != null;
    }

    private static void loadAd() {
        for (InterstitialObject interstitialObject : interstitialObjectList) {
            if (!interstitialObject.isInterstitialLoaded()) {
                interstitialObject.loadAd();
            }
        }
    }

    private static void loadOpenAppAd() {
        if (openAppAd != null) {
            return;
        }

        if (mOpenAppAdID == null) {
            return;
        }

        h_2 request = new h_2.a_2().g();

        openAppAdLoading.set(true);

        a_2.b(getActivity().getApplication(), mOpenAppAdID, request, 2, new a_2.a_3() {
            @Override
            public void onAdFailedToLoad(n_2 loadAdError) {
                loadAdError.c();

                openAppAd = null;
                openAppAdLoading.set(false);
            }

            @Override
            public void onAdLoaded(a_2 ad) {
                openAppAd = ad;
                openAppAdLoadTime = (new Date()).getTime();
                openAppAd.c(new m_2() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        openAppAd = null;
                        isOpenAppAdShowing = false;
                        loadOpenAppAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(b_2 adError) {
                        openAppAd = null;
                        isOpenAppAdShowing = false;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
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

        h_2 request = new h_2.a_2().g();

        rewardedAdLoading.set(true);
        c_2.b(getActivity(), videoUnitID, request, new d_2() {
            @Override
            public void onAdFailedToLoad(n_2 loadAdError) {
                loadAdError.c();
                rewardedAd = null;
                rewardedAdLoading.set(false);
            }

            @Override
            public void onAdLoaded(c_2 ad) {
                rewardedAd = ad;
                rewardedAd.c(new m_2() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        rewardedAd = null;
                        loadRewardedVideoAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(b_2 adError) {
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

    public static void onCreate(Activity activity, String nonIntrusiveInterstitialUnitID, String intrusiveInterstitialUnitID, String videoUnitID, String openAppAdUnitID, Bundle savedInstanceState) {
        interstitialObjectList.clear();
        interstitialObjectList.add(new InterstitialObject(nonIntrusiveInterstitialUnitID, false));
        interstitialObjectList.add(new InterstitialObject(intrusiveInterstitialUnitID, true));
        mVideoUnitID = videoUnitID;
        mOpenAppAdID = openAppAdUnitID;
        mainActivityWeakRef = new WeakReference<>(activity);

        MobileAds.a(activity, new e2.c_2() {
            @Override
            public void onInitializationComplete(e2.b_2 initializationStatus) {
                // Get a list of adapters and their statuses.
                Map<String, e2.a_2> statusMap = initializationStatus.a();
                for (String adapterClass : statusMap.keySet()) {
                    e2.a_2 status = statusMap.get(adapterClass);
                    String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.a());
                }

                // Start loading ads here...
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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
        AndroidActivityWithGLThread p = (AndroidActivityWithGLThread) getActivity();
        if (p != null) {
            p.runOnGLThread(runnable);
        } else {
            Log.e(TAG, "runOnGLThread: activity is null");
        }
    }

    private static void runOnUiThread(Runnable runnable) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    public static void setTestMode() {
        testMode = true;
    }

    public static void showAdInspector() {
        runOnUiThread(new Runnable() {
            public void run() {
                MobileAds.b(getActivity(),
                        new q_2() {
                            @Override
                            public void onAdInspectorClosed(z1.d_2 error) {
                                System.err.println(error);
                            }
                        });
            }
        });
    }

    public static void showOpenAppAd() {
        if (UseNonIntrusiveInterstitialForOpenAppAd) {
            for (InterstitialObject interstitialObject : interstitialObjectList) {
                if (interstitialObject.isInterstitialLoaded() && !interstitialObject.isIntrusive) {
                    interstitialObject.show();
                    return;
                }
            }
        }
        if (isOpenAppAdShowing || openAppAd == null) {
            loadOpenAppAd();
            return;
        }

        runOnUiThread(new Runnable() {
            public void run() {
                if (openAppAd != null) openAppAd.d(getActivity());
            }
        });
    }

    public static void showRewardedVideo() {
        if (rewardedAd != null) {
            runOnUiThread(new Runnable() {
                public void run() {
                    if (rewardedAd == null) return;
                    rewardedAd.d(getActivity(), new s_2() {
                        @Override
                        public void onUserEarnedReward(r2.b_2 rewardItem) {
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

    public static native boolean rva(boolean done);

    private static boolean wasLoadTimeLessThanNHoursAgo(long numHours, long loadTime) {
        Date dateNow = new Date();
        long maxTimeMilliseconds = numHours * 60 * 60 * 1000;
        long diff = dateNow.getTime() - loadTime;
        return diff < maxTimeMilliseconds;
    }

    private static void loadAd(final InterstitialObject interstitialObject) {
        if (interstitialObject.interstitial != null) return;

        Activity activity = getActivity();
        h_2 request;
        request = new h_2.a_2().g();

        interstitialObject.interstitialLoading.set(true);
        k2.a_2.b(activity, interstitialObject.interstitialUnitID, request, new k2.b_2() {
            @Override
            public void onAdLoaded(k2.a_2 interstitial) {
                interstitialObject.interstitial = interstitial;
                interstitialObject.interstitial.c(new m_2() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        loadAd(interstitialObject);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(b_2 adError) {

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        interstitialObject.interstitial = null;
                    }
                });
                interstitialObject.interstitialLoading.set(false);
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(n_2 loadAdError) {
                Log.i(TAG, loadAdError.c());
                interstitialObject.interstitial = null;
                interstitialObject.interstitialLoading.set(false);
            }
        });
    }
}
