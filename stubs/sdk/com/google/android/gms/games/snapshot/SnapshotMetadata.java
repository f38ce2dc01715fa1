// Stand-in for Play Games' SnapshotMetadata (outside code that can't be had here).
package com.google.android.gms.games.snapshot;

/** One version of a saved game, as the save service describes it. */
public class SnapshotMetadata {

    private final String uniqueName;
    private final String id;
    public final String description;
    private final String deviceName;
    private final long lastModified;

    public SnapshotMetadata(String uniqueName, String id, String description, String deviceName,
            long lastModified) {
        this.uniqueName = uniqueName;
        this.id = id;
        this.description = description;
        this.deviceName = deviceName;
        this.lastModified = lastModified;
    }

    /** The name of the device that wrote this version. */
    public String getDeviceName() {
        return deviceName;
    }

    /** When this version was written, in milliseconds. */
    public long getLastModifiedTimestamp() {
        return lastModified;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    /** The snapshot's id. */
    public String getSnapshotId() {
        return id;
    }
}
