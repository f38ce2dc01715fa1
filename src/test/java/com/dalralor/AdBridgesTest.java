/*
 * Drives the ad bridges and GAHelper under Robolectric, reaching private members by name through
 * AdPrivates and catching engine events with Engine.await. The cases cover a rewarded AppLovin
 * video watched to the end and the next one cached after it, nothing cached or shown with video
 * ads off or a failed load, Chartboost's interstitial pause, refusal of a plain Activity, and
 * GAHelper keeping its first tracker.
 */
package com.dalralor;

import static com.dalralor.AdPrivates.call;
import static com.dalralor.AdPrivates.field;
import static com.dalralor.AdPrivates.idle;
import static com.dalralor.AdPrivates.start;
import static com.dalralor.AdPrivates.then;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.analytics.Tracker;

import engine.Engine;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/** AppLovin, the rules of the Chartboost bridge as given, the activity check, GAHelper. */
@RunWith(RobolectricTestRunner.class)
public class AdBridgesTest {
    private static final Class<?> APPLOVIN = ApplovinBridge.class;

    @Before
    public void reset() {
        Engine.reset();
        AppLovinSdk.loadErrorCode = 0;
        AppLovinSdk.percentViewed = 0;
        AppLovinIncentivizedInterstitial.adOnScreen = null;
    }

    @Test
    public void appLovinShownVideoReportsResultAndPreloadsNext() {
        start();
        assertEquals(true, call(APPLOVIN, "isVideoAdCached"));
        then(() -> call(APPLOVIN, "showVideoAds"));
        assertNotNull(AppLovinIncentivizedInterstitial.adOnScreen);
        // A full view is set before the close, so the result awaited for up to 5000 ms must be
        // true.
        AppLovinSdk.percentViewed = 100;
        then(AppLovinIncentivizedInterstitial::closeAd);
        assertEquals(true, Engine.await("appLovinVideoAdResult", 5000).args[0]);
        // Cached again after closing, so the next video is ready in its place.
        assertEquals(true, call(APPLOVIN, "isVideoAdCached"));
    }

    @Test
    public void appLovinCachesAndShowsNothingWithVideoAdsOffOrNoAd() {
        MainActivity activity = start().get();
        ApplovinBridge.onCreate(activity, false);
        assertEquals(false, call(APPLOVIN, "isVideoAdCached"));
        then(() -> call(APPLOVIN, "showVideoAds"));
        assertNull(AppLovinIncentivizedInterstitial.adOnScreen);
        // A nonzero load error code makes the reload fail, leaving nothing cached even with video
        // ads on.
        AppLovinSdk.loadErrorCode = 204;
        ApplovinBridge.onCreate(activity, true);
        idle();
        assertEquals(false, call(APPLOVIN, "isVideoAdCached"));
    }

    @Test
    public void chartboostHasNoCachedInterstitialWhileDisabled() throws Exception {
        AtomicBoolean cached = (AtomicBoolean) field(ChartboostXBridge.class, "interstitialCached").get(null);
        cached.set(true); // the bridge as given never sets it (its SDK calls are empty)
        ChartboostXBridge.disableInterstitialForSeconds(30);
        assertFalse(ChartboostXBridge.hasCachedInterstitial() || ChartboostXBridge.hasCachedInterstitial("Main"));
        // Thirty-one seconds passes the 30-second window set above, so the same cached flag now
        // counts for both the default and the named location.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31));
        assertTrue(ChartboostXBridge.hasCachedInterstitial() && ChartboostXBridge.hasCachedInterstitial("Main"));
        // Reset because the flag is static and would stay true for later tests.
        cached.set(false);
    }

    @Test
    public void bridgesRefuseActivityWithoutGLThread() {
        // A plain Activity lacks AndroidActivityWithGLThread, and each bridge's onCreate below
        // refuses it.
        Activity plain = new Activity();
        assertThrows(IllegalArgumentException.class, () -> ChartboostXBridge.onCreate(plain, "app", "signature"));
        assertThrows(IllegalArgumentException.class, () -> AndroidFacebookAudienceNetwork.onCreate(plain, "p", "v"));
        assertThrows(IllegalArgumentException.class, () -> ApplovinBridge.onCreate(plain, true));
    }

    @Test
    public void gaHelperMakesOneTrackerForThePropertyId() throws Exception {
        // The tracker is static, so it is cleared to see the first creation; the second call with
        // another id returns the same tracker, so the first id stays.
        field(GAHelper.class, "tracker").set(null, null);
        Tracker tracker = GAHelper.getTracker(RuntimeEnvironment.getApplication(), "UA-1000-1");
        assertEquals("UA-1000-1", tracker.trackingId);
        assertSame(tracker, GAHelper.getTracker(RuntimeEnvironment.getApplication(), "UA-2000-2"));
    }
}
