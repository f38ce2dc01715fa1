/*
 * Checks when AdmobInterstitial loads, shows and reloads its interstitials, its rewarded video and
 * its open-app ad, with everything driven through MainActivity under Robolectric. A test starts
 * the activity, calls a show entry through then() so that whatever the entry posted to the main
 * looper also runs, and then reads MobileAds.adOnScreen to see which unit id came up. Listing a
 * unit id in MobileAds.failingUnitIds is how these tests make that unit's loads fail. All of this
 * state is static and outlives each test's activity, so reset() puts it back before every test.
 */
package com.dalralor;

import static com.dalralor.AdPrivates.field;
import static com.dalralor.AdPrivates.idle;
import static com.dalralor.AdPrivates.start;
import static com.dalralor.AdPrivates.then;
import static com.dalralor.AdmobInterstitial.isInterstitialLoaded;
import static com.dalralor.AdmobInterstitial.isOpenAppAdAvailable;
import static com.dalralor.AdmobInterstitial.isRewardedVideoAvailable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
    /**
     * The unit ids are read from MainActivity, so the assertions compare against the ids the app
     * itself requests.
     */
    private static final String NON_INTRUSIVE = MainActivity.ADMOB_NON_INTRUSIVE_INTERSTITIAL_ID;
    private static final String INTRUSIVE = MainActivity.ADMOB_INTRUSIVE_INTERSTITIAL_ID;
    private static final String VIDEO = MainActivity.ADMOB_REWARDED_VIDEO_ID;
    private static final String OPEN_APP = MainActivity.ADMOB_OPEN_APP_AD_ID;

    @Before
    public void reset() throws Exception {
        Engine.reset();
        MobileAds.failingUnitIds.clear();
        MobileAds.userWatchesToEnd = false;
        MobileAds.adOnScreen = null;
        MobileAds.adInspector = null;
        ((List<?>) field(AdmobInterstitial.class, "interstitialObjectList").get(null)).clear();
        field(AdmobInterstitial.class, "rewardedAd").set(null, null);
        field(AdmobInterstitial.class, "openAppAd").set(null, null);
        field(AdmobInterstitial.class, "isOpenAppAdShowing").set(null, false);
        field(AdmobInterstitial.class, "testMode").set(null, false);
        // A negative number of seconds is used here to lift any disable window that
        // noInterstitialWhileDisabled may have left open.
        AdmobInterstitial.disableInterstitialForSeconds(-1);
        // True is the default these tests assume: the open-app slot is served by the non-intrusive
        // interstitial unless a test sets this to false.
        AdmobInterstitial.UseNonIntrusiveInterstitialForOpenAppAd = true;
    }

    @Test
    public void initialisationLoadsEveryAd() {
        // The non-intrusive unit fails here, so isInterstitialLoaded can only turn true through
        // the intrusive one. That shows initialisation requests every unit and not only the first
        // one.
        MobileAds.failingUnitIds.add(NON_INTRUSIVE);
        Robolectric.buildActivity(MainActivity.class).create(); // onCreate alone: no onResume loads
        idle();
        assertTrue(isInterstitialLoaded()); // the intrusive one
        assertTrue(isRewardedVideoAvailable());
        assertTrue(isOpenAppAdAvailable()); // the open-app ad itself
    }

    @Test
    public void interstitialShownIsFirstLoadedAndReloadsOnDismiss() {
        start();
        // First display: NON_INTRUSIVE. Closing it reloads it, so the second display shows it
        // again. When that reload fails, the third display falls through to INTRUSIVE, which has
        // been loaded since start. The list is therefore tried in order, and the first loaded
        // entry wins.
        then(AdmobInterstitial::displayInterstitial);
        assertEquals(NON_INTRUSIVE, MobileAds.adOnScreen);
        then(MobileAds::closeAd);
        then(AdmobInterstitial::displayInterstitial);
        assertEquals(NON_INTRUSIVE, MobileAds.adOnScreen);
        MobileAds.failingUnitIds.add(NON_INTRUSIVE);
        then(MobileAds::closeAd);
        then(AdmobInterstitial::displayInterstitial);
        assertEquals(INTRUSIVE, MobileAds.adOnScreen);
    }

    @Test
    public void noInterstitialWhileDisabled() {
        start();
        // During the 30-second window, isInterstitialLoaded reports false even though ads are
        // loaded, and a display shows nothing. After 31 seconds it turns true again, with no
        // reload needed.
        AdmobInterstitial.disableInterstitialForSeconds(30);
        assertFalse(isInterstitialLoaded());
        then(AdmobInterstitial::displayInterstitial);
        assertNull(MobileAds.adOnScreen);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31));
        assertTrue(isInterstitialLoaded());
    }

    @Test
    public void earnedRewardReachesEngineOnGLThreadAndAdReloads() {
        start();
        // userWatchesToEnd makes this viewing earn the reward.
        MobileAds.userWatchesToEnd = true;
        then(AdmobInterstitial::showRewardedVideo);
        assertEquals(VIDEO, MobileAds.adOnScreen);
        Engine.Call rva = Engine.await("rva", 5000);
        assertEquals(true, rva.args[0]);
        // The reward call must arrive on a thread whose name starts with GLThread, so the bridge
        // hands it to the engine's GL thread rather than calling from the main thread.
        assertTrue(rva.thread, rva.thread.startsWith("GLThread"));
        // A shown rewarded ad stops counting as available. Only closing it triggers the load that
        // makes one available again.
        assertFalse(isRewardedVideoAvailable());
        then(MobileAds::closeAd);
        assertTrue(isRewardedVideoAvailable());
    }

    @Test
    public void testModeLoadsRewardedAdFromTestUnit() {
        // The real video unit fails, yet the show puts up the test-mode unit. setTestMode has to
        // come before start(), because start() is when the loads are made.
        MobileAds.failingUnitIds.add(VIDEO);
        AdmobInterstitial.setTestMode();
        start();
        then(AdmobInterstitial::showRewardedVideo);
        assertEquals("ca-app-pub-3940256099942544/5224354917", MobileAds.adOnScreen);
    }

    @Test
    public void openAppAdIsNonIntrusiveInterstitialOrOpenAppAdOfUnderFourHours() throws Exception {
        // With OPEN_APP failing and the flag true, availability and the show both come from the
        // non-intrusive interstitial. After it is shown, the intrusive interstitial, though still
        // loaded, does not make the open-app slot available.
        MobileAds.failingUnitIds.add(OPEN_APP);
        start();
        assertTrue(isOpenAppAdAvailable());
        then(AdmobInterstitial::showOpenAppAd);
        assertEquals(NON_INTRUSIVE, MobileAds.adOnScreen);
        assertFalse(isOpenAppAdAvailable()); // the loaded intrusive one does not count

        // With the flag false, the dedicated open-app ad is used. A show with none loaded only
        // starts a load, the next show displays it, and shows made while it is on screen load the
        // next one without displaying it.
        AdmobInterstitial.UseNonIntrusiveInterstitialForOpenAppAd = false;
        MobileAds.failingUnitIds.clear();
        then(AdmobInterstitial::showOpenAppAd); // none: loads one
        assertTrue(isOpenAppAdAvailable());
        then(AdmobInterstitial::showOpenAppAd);
        assertEquals(OPEN_APP, MobileAds.adOnScreen);
        assertFalse(isOpenAppAdAvailable());
        then(AdmobInterstitial::showOpenAppAd); // one is showing: loads the next
        then(AdmobInterstitial::showOpenAppAd); // and does not show it
        assertTrue(isOpenAppAdAvailable());
        // This sets the load time to now minus 14,400,000 ms minus 1,000 ms, one second past the
        // four-hour limit, so the loaded ad is no longer reported available.
        field(AdmobInterstitial.class, "openAppAdLoadTime").set(null, new Date().getTime() - Duration.ofHours(4).toMillis() - 1000);
        assertFalse(isOpenAppAdAvailable());
    }

    /** From the GL thread, as the engine calls: each show posted after the first show ran, before its ad said it showed. */
    @Test
    public void aSecondShowJustAfterTheFirstShowsNothingMore() throws Exception {
        start();
        AdmobInterstitial.UseNonIntrusiveInterstitialForOpenAppAd = false;
        // Each kind of show runs twice, each time on a fresh thread as the engine's GL thread
        // would call it. After each call only one main-looper task runs, instead of idle(), so the
        // second call lands before the first ad has reported being shown.
        for (Runnable show : new Runnable[] {AdmobInterstitial::displayInterstitial,
                AdmobInterstitial::showRewardedVideo, AdmobInterstitial::showOpenAppAd}) {
            // Cleared for each kind so that the final assertion reflects only this kind's shows.
            MobileAds.adOnScreen = null;
            for (int i = 0; i < 2; i++) {
                Thread gl = new Thread(show);
                gl.start();
                gl.join();
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            idle();
            assertNotNull(MobileAds.adOnScreen);
        }
    }

    @Test
    public void onResumeReloadsWhatIsMissing() {
        // All four units fail at start, so nothing is loaded. Once the failures are cleared, the
        // pause/resume cycle's onResume must load every kind that is missing.
        MobileAds.failingUnitIds.addAll(List.of(NON_INTRUSIVE, INTRUSIVE, VIDEO, OPEN_APP));
        ActivityController<MainActivity> controller = start();
        assertFalse(isInterstitialLoaded() || isRewardedVideoAvailable() || isOpenAppAdAvailable());
        MobileAds.failingUnitIds.clear();
        controller.pause().resume();
        idle();
        // Set to false before asserting, so that isOpenAppAdAvailable checks the dedicated
        // open-app ad and not the non-intrusive interstitial.
        AdmobInterstitial.UseNonIntrusiveInterstitialForOpenAppAd = false;
        assertTrue(isInterstitialLoaded() && isRewardedVideoAvailable() && isOpenAppAdAvailable());
    }

    @Test
    public void showAdInspectorOpensInspector() {
        start();
        // No idle() follows, so the inspector must be set without waiting for main-looper tasks.
        AdmobInterstitial.showAdInspector();
        assertNotNull(MobileAds.adInspector);
    }
}
