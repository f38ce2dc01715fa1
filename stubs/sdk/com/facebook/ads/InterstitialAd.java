// Stand-in for the Audience Network SDK's InterstitialAd (outside code that can't be had here).
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AudienceNetworkAds.post(() -> {
            if (destroyed || listener == null) return;
            if (AudienceNetworkAds.failingPlacementIds.contains(placementId)) {
                listener.onError(this, new AdError("No fill"));
            } else {
                loaded = true;
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        AudienceNetworkAds.onScreen(placementId, () -> {
            if (!destroyed) listener.onInterstitialDismissed(this);
        });
        AudienceNetworkAds.post(() -> {
            listener.onInterstitialDisplayed(this);
            listener.onLoggingImpression(this);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
