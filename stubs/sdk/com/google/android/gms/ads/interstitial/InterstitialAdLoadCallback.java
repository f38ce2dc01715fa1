// Stand-in for the Google Mobile Ads SDK's interstitial load callback (outside code that can't be had here).
package k2;

import z1.n_2;

public abstract class b_2 {
    public abstract void onAdLoaded(a_2 interstitial);

    public abstract void onAdFailedToLoad(n_2 loadAdError);
}
