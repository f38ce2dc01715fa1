// Stand-in for the Google Mobile Ads SDK's initialization-complete listener (outside code that can't be had here).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
