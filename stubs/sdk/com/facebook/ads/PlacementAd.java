// Part of the Audience Network SDK stand-in (outside code that can't be had here): what the
// interstitial and the rewarded video share, an ad of one placement that loads and shows once.
package com.facebook.ads;

abstract class PlacementAd<L extends AdListener> implements Ad {
    final String placementId;
    L listener;
    private boolean loaded;
    boolean destroyed;

    PlacementAd(String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(L listener) {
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

    /** Puts the loaded ad on screen until a run closes it; false when none is loaded. */
    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        AudienceNetworkAds.onScreen(placementId, () -> {
            if (!destroyed) onClosed();
        });
        AudienceNetworkAds.post(this::onShown);
        return true;
    }

    /** Tells the listener the ad is on screen. */
    abstract void onShown();

    /** Tells the listener the user closed the ad. */
    abstract void onClosed();

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
