// Stand-in for Play Games' SnapshotMetadataChange and its builder (outside code that can't be had here).
package com.google.android.gms.games.snapshot;

public class SnapshotMetadataChange {

    /** The change that changes nothing. */
    public static final SnapshotMetadataChange EMPTY_CHANGE = new SnapshotMetadataChange(null);

    /** The new description, or null to keep the old one. */
    public final String description;

    private SnapshotMetadataChange(String description) {
        this.description = description;
    }

    public static class Builder {
        private String description;

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange(description);
        }
    }
}
