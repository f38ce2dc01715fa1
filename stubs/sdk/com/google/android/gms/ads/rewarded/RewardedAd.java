// Stand-in for the Google Mobile Ads SDK's rewarded ad (outside code that can't be had here).
package r2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import z1.h_2;
import z1.s_2;

public class c_2 extends MobileAds.FullScreenAd {
    private c_2(String unitId) {
        super(unitId);
    }

    public static void b(Context context, String unitId, h_2 request, d_2 loadCallback) {
        MobileAds.load(unitId, new c_2(unitId), loadCallback::onAdLoaded, loadCallback::onAdFailedToLoad);
    }

    public void d(Activity activity, s_2 rewardListener) {
        show(() -> {
            if (MobileAds.userWatchesToEnd) rewardListener.onUserEarnedReward(new b_2());
        });
    }
}
