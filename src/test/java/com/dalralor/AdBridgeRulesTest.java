package com.dalralor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.analytics.Tracker;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class AdBridgeRulesTest {

    @Test
    public void chartboostHasNoCachedInterstitialWhileDisabled() throws Exception {
        AtomicBoolean cached = (AtomicBoolean) AdPrivates.get(ChartboostXBridge.class, "interstitialCached");
        cached.set(true);
        try {
            ChartboostXBridge.disableInterstitialForSeconds(30);
            assertFalse(ChartboostXBridge.hasCachedInterstitial());
            assertFalse(ChartboostXBridge.hasCachedInterstitial("Main"));
            ShadowSystemClock.advanceBy(Duration.ofSeconds(31));
            assertTrue(ChartboostXBridge.hasCachedInterstitial());
            assertTrue(ChartboostXBridge.hasCachedInterstitial("Main"));
        } finally {
            cached.set(false);
        }
    }

    @Test
    public void bridgesRefuseActivityWithoutGLThread() {
        Activity plain = new Activity();
        assertThrows(IllegalArgumentException.class, () -> ChartboostXBridge.onCreate(plain, "app", "signature"));
        assertThrows(IllegalArgumentException.class, () -> AndroidFacebookAudienceNetwork.onCreate(plain, "p", "v"));
        assertThrows(IllegalArgumentException.class, () -> ApplovinBridge.onCreate(plain, true));
    }

    @Test
    public void gaHelperMakesOneTrackerForThePropertyId() throws Exception {
        AdPrivates.set(GAHelper.class, "tracker", null);
        Context context = RuntimeEnvironment.getApplication();
        Tracker tracker = GAHelper.getTracker(context, "UA-1000-1");
        assertEquals("UA-1000-1", tracker.trackingId);
        assertSame(tracker, GAHelper.getTracker(context, "UA-2000-2"));
    }
}
