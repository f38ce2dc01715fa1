// Stand-in for the Audience Network SDK's RewardedVideoAd (outside code that can't be had here).
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {
    private final String placementId;
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(RewardedVideoAdListener listener) {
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
            if (!destroyed) listener.onRewardedVideoClosed();
        });
        AudienceNetworkAds.post(() -> {
            listener.onLoggingImpression(this);
            if (AudienceNetworkAds.userWatchesToEnd) listener.onRewardedVideoCompleted();
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
