// Stand-in for the Audience Network SDK's RewardedVideoAd (outside code that can't be had here).
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends PlacementAd<RewardedVideoAdListener> {

    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    @Override
    void onShown() {
        listener.onLoggingImpression(this);
        if (AudienceNetworkAds.userWatchesToEnd) listener.onRewardedVideoCompleted();
    }

    @Override
    void onClosed() {
        listener.onRewardedVideoClosed();
    }
}
