// Stand-in for Play Games' Snapshot (outside code that can't be had here).
package com.google.android.gms.games.snapshot;

/** An open snapshot: one version's metadata and its contents. */
public class Snapshot {

    private final SnapshotMetadata metadata;
    private final SnapshotContents contents;

    public Snapshot(SnapshotMetadata metadata, SnapshotContents contents) {
        this.metadata = metadata;
        this.contents = contents;
    }

    public SnapshotContents getSnapshotContents() {
        return contents;
    }

    public SnapshotMetadata getMetadata() {
        return metadata;
    }
}
