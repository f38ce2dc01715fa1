// Engine stand-in: answers the native methods of the ad bridges (see Engine).
package engine;

import com.dalralor.AdmobInterstitial;
import com.dalralor.AndroidFacebookAudienceNetwork;
import com.dalralor.ApplovinBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public final class ShadowAdBridges {

    private ShadowAdBridges() {}

    @Implements(AdmobInterstitial.class)
    public static class ShadowAdmobInterstitial {
        @Implementation
        protected static boolean rva(boolean done) {
            Engine.record("rva", done);
            return Engine.rvaResult;
        }
    }

    @Implements(AndroidFacebookAudienceNetwork.class)
    public static class ShadowAndroidFacebookAudienceNetwork {
        @Implementation
        protected static void rewardedVideoNativeCallback(boolean show) {
            Engine.record("rewardedVideoNativeCallback", show);
        }
    }

    @Implements(ApplovinBridge.class)
    public static class ShadowApplovinBridge {
        @Implementation
        protected static boolean appLovinVideoAdResult(boolean isWatchEnoughToPlay) {
            Engine.record("appLovinVideoAdResult", isWatchEnoughToPlay);
            return Engine.appLovinVideoAdResult;
        }
    }
}
