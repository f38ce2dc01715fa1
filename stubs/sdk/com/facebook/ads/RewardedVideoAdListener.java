// Stand-in for the Audience Network SDK's RewardedVideoAdListener (outside code that can't be had here).
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoClosed();

    void onRewardedVideoCompleted();
}
