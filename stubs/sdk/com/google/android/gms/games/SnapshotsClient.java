// Stand-in for Play Games' saved-games client and the save service behind it (outside code that can't be had here).
package com.google.android.gms.games;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The save service keeps its snapshots in memory, shared by every client of a run. Each name has its saved
 * version and, after it, the versions other devices wrote that conflict with it; an open of a name that has
 * such a version gives a conflict instead of the snapshot.
 */
public class SnapshotsClient {

    /** While set, every open fails with this (set by a run). */
    public static volatile Exception openFailure;

    private static final class Version {
        final SnapshotMetadata metadata;
        final byte[] data;

        Version(SnapshotMetadata metadata, byte[] data) {
            this.metadata = metadata;
            this.data = data;
        }

        Snapshot open() {
            return new Snapshot(metadata, new SnapshotContents(data));
        }
    }

    private static final Map<String, List<Version>> saves = new HashMap<>();
    private static final Map<String, SnapshotConflict> conflicts = new HashMap<>();
    private static int lastId;

    /**
     * Another device writes a version of name (set by a run): its saved version if it has none yet,
     * otherwise a version in conflict with it.
     */
    public static void addVersion(String name, byte[] data, String deviceName, long lastModified) {
        List<Version> versions = saves.get(name);
        if (versions == null) {
            versions = new ArrayList<>();
            saves.put(name, versions);
        }
        String id = versions.isEmpty() ? "snapshot-" + (++lastId) : versions.get(0).metadata.getSnapshotId();
        versions.add(new Version(new SnapshotMetadata(name, id, null, deviceName, lastModified), data.clone()));
    }

    SnapshotsClient() {
    }

    public Task<DataOrConflict<Snapshot>> open(final String name, final boolean createIfNotFound) {
        return answer(() -> {
            if (openFailure != null) {
                throw openFailure;
            }
            List<Version> versions = saves.get(name);
            if (versions == null) {
                if (!createIfNotFound) {
                    throw new ApiException(new Status(CommonStatusCodes.ERROR, "No snapshot named " + name));
                }
                versions = new ArrayList<>();
                versions.add(new Version(new SnapshotMetadata(name, "snapshot-" + (++lastId), null, Build.MODEL,
                        System.currentTimeMillis()), new byte[0]));
                saves.put(name, versions);
            }
            return openOrConflict(name, versions);
        });
    }

    public Task<DataOrConflict<Snapshot>> open(SnapshotMetadata metadata) {
        return open(metadata.getUniqueName(), false);
    }

    /** Saves the snapshot's contents as the name's version, with the change, and closes it. */
    public Task<SnapshotMetadata> commitAndClose(final Snapshot snapshot,
            final SnapshotMetadataChange change) {
        return answer(() -> {
            Version saved = written(snapshot.getMetadata(), change, snapshot.getSnapshotContents());
            saves.get(saved.metadata.getUniqueName()).set(0, saved);
            return saved.metadata;
        });
    }

    public Task<Void> discardAndClose(final Snapshot snapshot) {
        return answer(() -> {
            snapshot.getSnapshotContents().close();
            return null;
        });
    }

    /**
     * Saves the contents, with the change, as the version that ends the conflict; gives the snapshot,
     * or the next conflict if yet another version conflicts with it.
     */
    public Task<DataOrConflict<Snapshot>> resolveConflict(final String conflictId, final String snapshotId,
            final SnapshotMetadataChange change, final SnapshotContents contents) {
        return answer(() -> {
            SnapshotConflict conflict = conflicts.get(conflictId);
            if (conflict == null || !conflict.snapshot.getMetadata().getSnapshotId().equals(snapshotId)) {
                throw new ApiException(new Status(CommonStatusCodes.ERROR, "No conflict " + conflictId));
            }
            conflicts.remove(conflictId);
            List<Version> versions = saves.get(conflict.snapshot.getMetadata().getUniqueName());
            versions.remove(conflict.version);
            versions.set(0, written(conflict.snapshot.getMetadata(), change, contents));
            return openOrConflict(conflict.snapshot.getMetadata().getUniqueName(), versions);
        });
    }

    private static Version written(SnapshotMetadata old, SnapshotMetadataChange change,
            SnapshotContents contents) throws Exception {
        byte[] data = contents.readFully();
        contents.close();
        String description = change.description != null ? change.description : old.description;
        return new Version(new SnapshotMetadata(old.getUniqueName(), old.getSnapshotId(), description, Build.MODEL,
                System.currentTimeMillis()), data);
    }

    private static DataOrConflict<Snapshot> openOrConflict(String name, List<Version> versions) {
        if (versions.size() == 1) {
            return new DataOrConflict<>(versions.get(0).open(), null);
        }
        Version other = versions.get(1);
        SnapshotConflict conflict = new SnapshotConflict("conflict-" + (++lastId), versions.get(0).open(), other.open(),
                new SnapshotContents(new byte[0]), other);
        conflicts.put(conflict.id, conflict);
        return new DataOrConflict<>(null, conflict);
    }

    /** The service answers on the main thread. */
    private static <T> Task<T> answer(final Callable<T> work) {
        final TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                source.setResult(work.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    /** An open's outcome: the snapshot, or a conflict. */
    public static class DataOrConflict<T> {
        private final T data;
        private final SnapshotConflict conflict;

        DataOrConflict(T data, SnapshotConflict conflict) {
            this.data = data;
            this.conflict = conflict;
        }

        public boolean isConflict() {
            return conflict != null;
        }

        public T getData() {
            return data;
        }

        public SnapshotConflict getConflict() {
            return conflict;
        }
    }

    /** Two versions of one snapshot in conflict, and the contents that will resolve it. */
    public static class SnapshotConflict {
        private final String id;
        private final Snapshot snapshot;
        private final Snapshot conflictingSnapshot;
        private final SnapshotContents resolution;
        private final Version version;

        SnapshotConflict(String id, Snapshot snapshot, Snapshot conflictingSnapshot, SnapshotContents resolution,
                Version version) {
            this.id = id;
            this.snapshot = snapshot;
            this.conflictingSnapshot = conflictingSnapshot;
            this.resolution = resolution;
            this.version = version;
        }

        public String getConflictId() {
            return id;
        }

        public Snapshot getSnapshot() {
            return snapshot;
        }

        public SnapshotContents getResolutionSnapshotContents() {
            return resolution;
        }

        public Snapshot getConflictingSnapshot() {
            return conflictingSnapshot;
        }
    }
}
