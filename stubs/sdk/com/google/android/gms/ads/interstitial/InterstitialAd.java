// Stand-in for the Google Mobile Ads SDK's interstitial ad (outside code that can't be had here).
package k2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import z1.h_2;

public class a_2 extends MobileAds.FullScreenAd {
    private a_2(String unitId) {
        super(unitId);
    }

    public static void b(Context context, String unitId, h_2 request, b_2 loadCallback) {
        MobileAds.load(unitId, new a_2(unitId), loadCallback::onAdLoaded, loadCallback::onAdFailedToLoad);
    }

    public void e(Activity activity) {
        show(null);
    }
}
