// Stand-in for the AppLovin SDK's AppLovinAdLoadListener (outside code that can't be had here).
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
