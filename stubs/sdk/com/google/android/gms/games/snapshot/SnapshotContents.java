// Stand-in for Play Games' SnapshotContents (outside code that can't be had here).
package com.google.android.gms.games.snapshot;

import java.io.IOException;

/** The bytes of an open snapshot; closed once the snapshot is committed or discarded. */
public class SnapshotContents {

    private byte[] data;
    private boolean closed;

    public SnapshotContents(byte[] data) {
        this.data = data.clone();
    }

    /** Replaces the bytes; false if the contents are closed. */
    public boolean writeBytes(byte[] bytes) {
        if (closed) {
            return false;
        }
        data = bytes.clone();
        return true;
    }

    public byte[] readFully() throws IOException {
        if (closed) {
            throw new IOException("Snapshot contents are closed");
        }
        return data.clone();
    }

    public void close() {
        closed = true;
    }
}
