package com.dalralor;

import static com.dalralor.AdPrivates.call;
import static com.dalralor.AdPrivates.idle;
import static com.dalralor.AdPrivates.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinSdk;

import engine.Engine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplovinBridgeTest {

    private static final Class<?> BRIDGE = ApplovinBridge.class;

    @Before
    public void reset() {
        Engine.reset();
        AppLovinSdk.loadErrorCode = 0;
        AppLovinSdk.percentViewed = 0;
        AppLovinIncentivizedInterstitial.adOnScreen = null;
    }

    @Test
    public void shownVideoReportsResultAndPreloadsNext() throws Exception {
        start();
        assertEquals(true, call(BRIDGE, "isVideoAdCached"));
        call(BRIDGE, "showVideoAds");
        idle();
        assertNotNull(AppLovinIncentivizedInterstitial.adOnScreen);
        AppLovinSdk.percentViewed = 100;
        AppLovinIncentivizedInterstitial.closeAd();
        idle();
        Engine.Call result = Engine.await("appLovinVideoAdResult", 5000);
        assertEquals(true, result.args[0]);
        assertTrue(result.thread, result.thread.startsWith("GLThread"));
        assertEquals(true, call(BRIDGE, "isVideoAdCached"));
    }

    @Test
    public void nothingCachedOrShownWithVideoAdsOffOrNoAd() throws Exception {
        MainActivity activity = start().get();
        ApplovinBridge.onCreate(activity, false);
        idle();
        assertEquals(false, call(BRIDGE, "isVideoAdCached"));
        call(BRIDGE, "showVideoAds");
        idle();
        assertNull(AppLovinIncentivizedInterstitial.adOnScreen);

        AppLovinSdk.loadErrorCode = 204;
        ApplovinBridge.onCreate(activity, true);
        idle();
        assertEquals(false, call(BRIDGE, "isVideoAdCached"));
    }
}
