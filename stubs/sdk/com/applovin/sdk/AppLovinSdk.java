// Stand-in for the AppLovin SDK's AppLovinSdk (outside code that can't be had here).
// What the ad network and the user would decide comes from what a run sets here.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    /** A run sets: 0 lets ads load; any other value makes loads fail with that error code (204 is no fill). */
    public static volatile int loadErrorCode;
    /** A run sets: how much of a video ad the user watches, in percent; 100 is fully watched. */
    public static volatile double percentViewed;
    public static volatile boolean initialized;

    public static void initializeSdk(Context context) {
        initialized = true;
    }
}
