// Stand-in for Google Analytics' Tracker (outside code that can't be had here).
package com.google.android.gms.analytics;

public class Tracker {
    /** The property id it sends to, for a run to read. */
    public final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }
}
