// Stand-in for the Google Mobile Ads SDK's rewarded ad load callback (outside code that can't be had here).
package r2;

import z1.n_2;

public abstract class d_2 {
    public abstract void onAdLoaded(c_2 ad);

    public abstract void onAdFailedToLoad(n_2 loadAdError);
}
