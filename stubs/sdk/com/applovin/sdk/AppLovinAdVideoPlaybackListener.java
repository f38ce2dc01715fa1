// Stand-in for the AppLovin SDK's AppLovinAdVideoPlaybackListener (outside code that can't be had here).
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener {
    void videoPlaybackBegan(AppLovinAd ad);

    void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean isFullyWatched);
}
