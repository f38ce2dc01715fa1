// Stand-in for the Google Mobile Ads SDK's ad-inspector-closed listener (outside code that can't be had here).
package com.google.android.gms.ads;

public interface OnAdInspectorClosedListener {
    void onAdInspectorClosed(AdInspectorError error);
}
