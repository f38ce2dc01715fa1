// Stand-in for the Audience Network SDK's InterstitialAd (outside code that can't be had here).
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends PlacementAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    @Override
    void onShown() {
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
    }

    @Override
    void onClosed() {
        listener.onInterstitialDismissed(this);
    }
}
