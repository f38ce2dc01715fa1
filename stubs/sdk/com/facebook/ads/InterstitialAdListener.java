// Stand-in for the Audience Network SDK's InterstitialAdListener (outside code that can't be had here).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
