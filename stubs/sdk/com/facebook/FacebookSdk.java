// Stand-in for the Facebook SDK's FacebookSdk (outside code that can't be had here).
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static volatile Context applicationContext;
    private static volatile boolean autoLogAppEventsEnabled = true;
    private static volatile boolean advertiserIDCollectionEnabled;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
        AccessToken.loadCurrentAccessToken(applicationContext);
    }

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
        autoLogAppEventsEnabled = enabled;
    }

    public static void setAdvertiserIDCollectionEnabled(boolean enabled) {
        advertiserIDCollectionEnabled = enabled;
    }

    /**
     * Package-private here, while the SDK's getApplicationContext is public.
     */
    static Context getApplicationContext() {
        if (applicationContext == null) {
            throw new FacebookSdkNotInitializedException("sdkInitialize has not been called");
        }
        return applicationContext;
    }
}
