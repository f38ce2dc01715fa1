// Stand-in for the Google Mobile Ads SDK's app open ad (outside code that can't be had here).
package b2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import z1.h_2;
import z1.n_2;

public class a_2 extends MobileAds.FullScreenAd {
    private a_2(String unitId) {
        super(unitId);
    }

    public static void b(Context context, String unitId, h_2 request, int orientation, a_3 loadCallback) {
        MobileAds.load(unitId, new a_2(unitId), loadCallback::onAdLoaded, loadCallback::onAdFailedToLoad);
    }

    public void d(Activity activity) {
        show(null);
    }

    public abstract static class a_3 {
        public abstract void onAdLoaded(a_2 ad);

        public abstract void onAdFailedToLoad(n_2 loadAdError);
    }
}
