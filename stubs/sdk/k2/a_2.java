// Stand-in for the Google Mobile Ads SDK's interstitial ad (outside code that can't be had here).
package k2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import z1.h_2;
import z1.m_2;

public class a_2 {
    private final String unitId;
    private m_2 callback;
    private boolean shown;

    private a_2(String unitId) {
        this.unitId = unitId;
    }

    public static void b(Context context, String unitId, h_2 request, b_2 loadCallback) {
        MobileAds.load(unitId, new a_2(unitId), loadCallback::onAdLoaded, loadCallback::onAdFailedToLoad);
    }

    public void c(m_2 callback) {
        this.callback = callback;
    }

    public void e(Activity activity) {
        MobileAds.show(unitId, shown, callback, null);
        shown = true;
    }
}
