package com.dalralor;

import static com.dalralor.AdPrivates.call;
import static com.dalralor.AdPrivates.get;
import static com.dalralor.AdPrivates.idle;
import static com.dalralor.AdPrivates.start;
import static com.dalralor.MainActivity.AUDIENCE_NETWORK_PLACEMENT_ID;
import static com.dalralor.MainActivity.AUDIENCE_NETWORK_VIDEO_PLACEMENT_ID;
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

    @Before
    public void reset() {
        Engine.reset();
        AudienceNetworkAds.failingPlacementIds.clear();
        AudienceNetworkAds.userWatchesToEnd = false;
        AudienceNetworkAds.adOnScreen = null;
        AndroidFacebookAudienceNetwork.disableInterstitialForSeconds(-1);
    }

    @Test
    public void loadedInterstitialIsShownAndReloadsAfterDismissed() throws Exception {
        start();
        assertEquals(true, call(BRIDGE, "isInterstitialLoaded"));
        call(BRIDGE, "displayInterstitial");
        idle();
        assertEquals(AUDIENCE_NETWORK_PLACEMENT_ID, AudienceNetworkAds.adOnScreen);
        AudienceNetworkAds.closeAd();
        idle();
        call(BRIDGE, "displayInterstitial");
        idle();
        assertEquals(AUDIENCE_NETWORK_PLACEMENT_ID, AudienceNetworkAds.adOnScreen);
    }

    @Test
    public void noInterstitialWhileDisabled() throws Exception {
        start();
        AndroidFacebookAudienceNetwork.disableInterstitialForSeconds(30);
        assertEquals(false, call(BRIDGE, "isInterstitialLoaded"));
        call(BRIDGE, "displayInterstitial");
        idle();
        assertNull(AudienceNetworkAds.adOnScreen);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31));
        assertEquals(true, call(BRIDGE, "isInterstitialLoaded"));
    }

    @Test
    public void completedRewardedVideoReachesEngineAndReloadsAfterClosed() throws Exception {
        start();
        AudienceNetworkAds.userWatchesToEnd = true;
        assertEquals(true, call(BRIDGE, "isRewardedVideoAdLoaded"));
        call(BRIDGE, "displayRewardedVideo");
        idle();
        assertEquals(AUDIENCE_NETWORK_VIDEO_PLACEMENT_ID, AudienceNetworkAds.adOnScreen);
        Engine.Call done = Engine.await("rewardedVideoNativeCallback", 5000);
        assertEquals(true, done.args[0]);
        assertTrue(done.thread, done.thread.startsWith("GLThread"));
        AudienceNetworkAds.closeAd();
        idle();
        call(BRIDGE, "displayRewardedVideo");
        idle();
        assertEquals(AUDIENCE_NETWORK_VIDEO_PLACEMENT_ID, AudienceNetworkAds.adOnScreen);
    }

    @Test
    public void adsThatFailToLoadAreNotReportedLoaded() throws Exception {
        AudienceNetworkAds.failingPlacementIds.add(AUDIENCE_NETWORK_PLACEMENT_ID);
        AudienceNetworkAds.failingPlacementIds.add(AUDIENCE_NETWORK_VIDEO_PLACEMENT_ID);
        start();
        assertEquals(false, call(BRIDGE, "isInterstitialLoaded"));
        assertEquals(false, call(BRIDGE, "isRewardedVideoAdLoaded"));
    }

    @Test
    public void onDestroyDestroysBothAds() throws Exception {
        ActivityController<MainActivity> controller = start();
        InterstitialAd interstitial = (InterstitialAd) get(BRIDGE, "interstitialAd");
        RewardedVideoAd video = (RewardedVideoAd) get(BRIDGE, "rewardedVideoAd");
        assertTrue(interstitial.isAdLoaded() && video.isAdLoaded());
        controller.pause().stop().destroy();
        assertFalse(interstitial.isAdLoaded() || video.isAdLoaded());
        assertNull(get(BRIDGE, "interstitialAd"));
        assertNull(get(BRIDGE, "rewardedVideoAd"));
    }
}
