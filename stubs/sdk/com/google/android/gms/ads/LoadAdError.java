// Stand-in for the Google Mobile Ads SDK's load ad error (outside code that can't be had here).
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
