package com.dalralor;

import static com.dalralor.AdPrivates.get;
import static com.dalralor.AdPrivates.idle;
import static com.dalralor.AdPrivates.set;
import static com.dalralor.AdPrivates.start;
import static com.dalralor.MainActivity.ADMOB_INTRUSIVE_INTERSTITIAL_ID;
import static com.dalralor.MainActivity.ADMOB_NON_INTRUSIVE_INTERSTITIAL_ID;
import static com.dalralor.MainActivity.ADMOB_OPEN_APP_AD_ID;
import static com.dalralor.MainActivity.ADMOB_REWARDED_VIDEO_ID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.MobileAds;

import engine.Engine;

import java.time.Duration;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class AdmobInterstitialTest {

    @Before
    public void reset() throws Exception {
        Engine.reset();
        MobileAds.failingUnitIds.clear();
        MobileAds.userWatchesToEnd = false;
        MobileAds.adOnScreen = null;
        MobileAds.adInspector = null;
        ((List<?>) get(AdmobInterstitial.class, "interstitialObjectList")).clear();
        set(AdmobInterstitial.class, "rewardedAd", null);
        set(AdmobInterstitial.class, "openAppAd", null);
        set(AdmobInterstitial.class, "isOpenAppAdShowing", false);
        set(AdmobInterstitial.class, "testMode", false);
        AdmobInterstitial.disableInterstitialForSeconds(-1);
        AdmobInterstitial.UseNonIntrusiveInterstitialForOpenAppAd = true;
    }

    @Test
    public void initialisationLoadsEveryAd() {
        MobileAds.failingUnitIds.add(ADMOB_NON_INTRUSIVE_INTERSTITIAL_ID);
        Robolectric.buildActivity(MainActivity.class).create(); // onCreate alone: no onResume loads
        idle();
        assertTrue(AdmobInterstitial.isInterstitialLoaded()); // the intrusive one
        assertTrue(AdmobInterstitial.isRewardedVideoAvailable());
        assertTrue(AdmobInterstitial.isOpenAppAdAvailable()); // the open-app ad itself
    }

    @Test
    public void interstitialShownIsFirstLoadedAndReloadsOnDismiss() {
        start();
        AdmobInterstitial.displayInterstitial();
        idle();
        assertEquals(ADMOB_NON_INTRUSIVE_INTERSTITIAL_ID, MobileAds.adOnScreen);
        MobileAds.closeAd();
        idle();
        AdmobInterstitial.displayInterstitial();
        idle();
        assertEquals(ADMOB_NON_INTRUSIVE_INTERSTITIAL_ID, MobileAds.adOnScreen);

        MobileAds.failingUnitIds.add(ADMOB_NON_INTRUSIVE_INTERSTITIAL_ID);
        MobileAds.closeAd();
        idle();
        AdmobInterstitial.displayInterstitial();
        idle();
        assertEquals(ADMOB_INTRUSIVE_INTERSTITIAL_ID, MobileAds.adOnScreen);
    }

    @Test
    public void noInterstitialWhileDisabled() {
        start();
        AdmobInterstitial.disableInterstitialForSeconds(30);
        assertFalse(AdmobInterstitial.isInterstitialLoaded());
        AdmobInterstitial.displayInterstitial();
        idle();
        assertNull(MobileAds.adOnScreen);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31));
        assertTrue(AdmobInterstitial.isInterstitialLoaded());
    }

    @Test
    public void earnedRewardReachesEngineOnGLThread() {
        start();
        MobileAds.userWatchesToEnd = true;
        AdmobInterstitial.showRewardedVideo();
        idle();
        assertEquals(ADMOB_REWARDED_VIDEO_ID, MobileAds.adOnScreen);
        Engine.Call rva = Engine.await("rva", 5000);
        assertEquals(true, rva.args[0]);
        assertTrue(rva.thread, rva.thread.startsWith("GLThread"));
        assertFalse(AdmobInterstitial.isRewardedVideoAvailable());
        MobileAds.closeAd();
        idle();
        assertTrue(AdmobInterstitial.isRewardedVideoAvailable());
    }

    @Test
    public void testModeLoadsRewardedAdFromTestUnit() {
        MobileAds.failingUnitIds.add(ADMOB_REWARDED_VIDEO_ID);
        AdmobInterstitial.setTestMode();
        start();
        AdmobInterstitial.showRewardedVideo();
        idle();
        assertEquals("ca-app-pub-3940256099942544/5224354917", MobileAds.adOnScreen);
    }

    @Test
    public void nonIntrusiveInterstitialStandsInForOpenAppAd() {
        MobileAds.failingUnitIds.add(ADMOB_OPEN_APP_AD_ID);
        start();
        assertTrue(AdmobInterstitial.isOpenAppAdAvailable());
        AdmobInterstitial.showOpenAppAd();
        idle();
        assertEquals(ADMOB_NON_INTRUSIVE_INTERSTITIAL_ID, MobileAds.adOnScreen);
        assertFalse(AdmobInterstitial.isOpenAppAdAvailable()); // a loaded intrusive one does not count
    }

    @Test
    public void openAppAdShowsOrReloadsAndExpiresAfterFourHours() throws Exception {
        MobileAds.failingUnitIds.add(ADMOB_OPEN_APP_AD_ID);
        AdmobInterstitial.UseNonIntrusiveInterstitialForOpenAppAd = false;
        start();
        assertFalse(AdmobInterstitial.isOpenAppAdAvailable());
        MobileAds.failingUnitIds.clear();
        AdmobInterstitial.showOpenAppAd(); // none: loads one
        idle();
        assertTrue(AdmobInterstitial.isOpenAppAdAvailable());

        AdmobInterstitial.showOpenAppAd();
        idle();
        assertEquals(ADMOB_OPEN_APP_AD_ID, MobileAds.adOnScreen);
        assertFalse(AdmobInterstitial.isOpenAppAdAvailable());
        AdmobInterstitial.showOpenAppAd(); // one is showing: loads the next
        idle();
        AdmobInterstitial.showOpenAppAd(); // and shows nothing over it
        idle();
        assertTrue(AdmobInterstitial.isOpenAppAdAvailable());

        set(AdmobInterstitial.class, "openAppAdLoadTime", new Date().getTime() - Duration.ofHours(4).toMillis() - 1000);
        assertFalse(AdmobInterstitial.isOpenAppAdAvailable());
    }

    @Test
    public void onResumeReloadsWhatIsMissing() {
        MobileAds.failingUnitIds.addAll(List.of(ADMOB_NON_INTRUSIVE_INTERSTITIAL_ID, ADMOB_INTRUSIVE_INTERSTITIAL_ID,
                ADMOB_REWARDED_VIDEO_ID, ADMOB_OPEN_APP_AD_ID));
        ActivityController<MainActivity> controller = start();
        assertFalse(AdmobInterstitial.isInterstitialLoaded() || AdmobInterstitial.isRewardedVideoAvailable()
                || AdmobInterstitial.isOpenAppAdAvailable());
        MobileAds.failingUnitIds.clear();
        controller.pause().resume();
        idle();
        assertTrue(AdmobInterstitial.isInterstitialLoaded());
        assertTrue(AdmobInterstitial.isRewardedVideoAvailable());
        AdmobInterstitial.UseNonIntrusiveInterstitialForOpenAppAd = false;
        assertTrue(AdmobInterstitial.isOpenAppAdAvailable());
    }

    @Test
    public void showAdInspectorOpensInspector() {
        start();
        AdmobInterstitial.showAdInspector();
        assertNotNull(MobileAds.adInspector);
    }
}
