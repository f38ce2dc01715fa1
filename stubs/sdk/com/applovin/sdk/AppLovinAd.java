// Stand-in for the AppLovin SDK's AppLovinAd (outside code that can't be had here); the code reads nothing of it.
package com.applovin.sdk;

public class AppLovinAd {
}
