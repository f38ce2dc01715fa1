/*
 * Checks AndroidFacebookAudienceNetwork's interstitial and rewarded video: their loading at
 * activity start, showing, reloading after close, the disable window, and their destruction with
 * the activity. Its entries are private statics, so the tests reach them by reflection through
 * AdPrivates.call, and its ad fields through AdPrivates.field, the way JNI would.
 * AudienceNetworkAds' static switches steer outcomes and are reset before each test, together with
 * the disable window.
 */
package com.dalralor;

import static com.dalralor.AdPrivates.call;
import static com.dalralor.AdPrivates.field;
import static com.dalralor.AdPrivates.start;
import static com.dalralor.AdPrivates.then;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.RewardedVideoAd;

import engine.Engine;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class AudienceNetworkTest {
    private static final Class<?> BRIDGE = AndroidFacebookAudienceNetwork.class;
    private static final String PLACEMENT = MainActivity.AUDIENCE_NETWORK_PLACEMENT_ID;
    private static final String VIDEO = MainActivity.AUDIENCE_NETWORK_VIDEO_PLACEMENT_ID;

    @Before
    public void reset() {
        Engine.reset();
        AudienceNetworkAds.failingPlacementIds.clear();
        AudienceNetworkAds.userWatchesToEnd = false;
        AudienceNetworkAds.adOnScreen = null;
        // A negative number of seconds lifts any disable window left by
        // noInterstitialWhileDisabled.
        AndroidFacebookAudienceNetwork.disableInterstitialForSeconds(-1);
    }

    @Test
    public void loadedInterstitialIsShownAndReloadsAfterDismissed() {
        start();
        // Loaded at start. Closing the shown ad reloads it, so the second display shows the
        // placement again.
        assertEquals(true, call(BRIDGE, "isInterstitialLoaded"));
        then(() -> call(BRIDGE, "displayInterstitial"));
        assertEquals(PLACEMENT, AudienceNetworkAds.adOnScreen);
        then(AudienceNetworkAds::closeAd);
        then(() -> call(BRIDGE, "displayInterstitial"));
        assertEquals(PLACEMENT, AudienceNetworkAds.adOnScreen);
    }

    @Test
    public void noInterstitialWhileDisabled() {
        start();
        AndroidFacebookAudienceNetwork.disableInterstitialForSeconds(30);
        // During the 30-second window, the loaded ad is reported as not loaded and nothing is
        // shown. After 31 seconds it counts again, with no reload.
        assertEquals(false, call(BRIDGE, "isInterstitialLoaded"));
        then(() -> call(BRIDGE, "displayInterstitial"));
        assertNull(AudienceNetworkAds.adOnScreen);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31));
        assertEquals(true, call(BRIDGE, "isInterstitialLoaded"));
    }

    @Test
    public void completedRewardedVideoReachesEngineAndReloadsAfterClosed() {
        start();
        AudienceNetworkAds.userWatchesToEnd = true;
        assertEquals(true, call(BRIDGE, "isRewardedVideoAdLoaded"));
        then(() -> call(BRIDGE, "displayRewardedVideo"));
        assertEquals(VIDEO, AudienceNetworkAds.adOnScreen);
        // The engine gets true once the video has been watched to the end. Closing the video
        // reloads it for the second display.
        assertEquals(true, Engine.await("rewardedVideoNativeCallback", 5000).args[0]);
        then(AudienceNetworkAds::closeAd);
        then(() -> call(BRIDGE, "displayRewardedVideo"));
        assertEquals(VIDEO, AudienceNetworkAds.adOnScreen);
    }

    @Test
    public void onDestroyDestroysBothAds() throws Exception {
        ActivityController<MainActivity> controller = start();
        // The ad objects are read before destroy, so the assertion looks at those same objects
        // afterwards.
        InterstitialAd interstitial = (InterstitialAd) field(BRIDGE, "interstitialAd").get(null);
        RewardedVideoAd video = (RewardedVideoAd) field(BRIDGE, "rewardedVideoAd").get(null);
        assertTrue(interstitial.isAdLoaded() && video.isAdLoaded());
        controller.pause().stop().destroy();
        assertFalse(interstitial.isAdLoaded() || video.isAdLoaded());
    }
}
