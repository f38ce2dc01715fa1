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
    private static final Map<String, b_2> conflicts = new HashMap<>();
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
        String id = versions.isEmpty() ? "snapshot-" + (++lastId) : versions.get(0).metadata.c();
        versions.add(new Version(new SnapshotMetadata(name, id, null, deviceName, lastModified), data.clone()));
    }

    SnapshotsClient() {
    }

    public Task<a_2<Snapshot>> open(final String name, final boolean createIfNotFound) {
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

    public Task<a_2<Snapshot>> open(SnapshotMetadata metadata) {
        return open(metadata.o1(), false);
    }

    /** Saves the snapshot's contents as the name's version, with the change, and closes it. */
    public Task<SnapshotMetadata> commitAndClose(final Snapshot snapshot,
            final com.google.android.gms.games.snapshot.a_2 change) {
        return answer(() -> {
            Version saved = written(snapshot.m0(), change, snapshot.p1());
            saves.get(saved.metadata.o1()).set(0, saved);
            return saved.metadata;
        });
    }

    public Task<Void> discardAndClose(final Snapshot snapshot) {
        return answer(() -> {
            snapshot.p1().close();
            return null;
        });
    }

    /**
     * Saves the contents, with the change, as the version that ends the conflict; gives the snapshot,
     * or the next conflict if yet another version conflicts with it.
     */
    public Task<a_2<Snapshot>> resolveConflict(final String conflictId, final String snapshotId,
            final com.google.android.gms.games.snapshot.a_2 change, final SnapshotContents contents) {
        return answer(() -> {
            b_2 conflict = conflicts.get(conflictId);
            if (conflict == null || !conflict.snapshot.m0().c().equals(snapshotId)) {
                throw new ApiException(new Status(CommonStatusCodes.ERROR, "No conflict " + conflictId));
            }
            conflicts.remove(conflictId);
            List<Version> versions = saves.get(conflict.snapshot.m0().o1());
            versions.remove(conflict.version);
            versions.set(0, written(conflict.snapshot.m0(), change, contents));
            return openOrConflict(conflict.snapshot.m0().o1(), versions);
        });
    }

    private static Version written(SnapshotMetadata old, com.google.android.gms.games.snapshot.a_2 change,
            SnapshotContents contents) throws Exception {
        byte[] data = contents.f0();
        contents.close();
        String description = change.description != null ? change.description : old.description;
        return new Version(new SnapshotMetadata(old.o1(), old.c(), description, Build.MODEL,
                System.currentTimeMillis()), data);
    }

    private static a_2<Snapshot> openOrConflict(String name, List<Version> versions) {
        if (versions.size() == 1) {
            return new a_2<>(versions.get(0).open(), null);
        }
        Version other = versions.get(1);
        b_2 conflict = new b_2("conflict-" + (++lastId), versions.get(0).open(), other.open(),
                new SnapshotContents(new byte[0]), other);
        conflicts.put(conflict.id, conflict);
        return new a_2<>(null, conflict);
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
    public static class a_2<T> {
        private final T data;
        private final b_2 conflict;

        a_2(T data, b_2 conflict) {
            this.data = data;
            this.conflict = conflict;
        }

        public boolean c() {
            return conflict != null;
        }

        public T b() {
            return data;
        }

        public b_2 a() {
            return conflict;
        }
    }

    /** Two versions of one snapshot in conflict, and the contents that will resolve it. */
    public static class b_2 {
        private final String id;
        private final Snapshot snapshot;
        private final Snapshot conflictingSnapshot;
        private final SnapshotContents resolution;
        private final Version version;

        b_2(String id, Snapshot snapshot, Snapshot conflictingSnapshot, SnapshotContents resolution,
                Version version) {
            this.id = id;
            this.snapshot = snapshot;
            this.conflictingSnapshot = conflictingSnapshot;
            this.resolution = resolution;
            this.version = version;
        }

        public String a() {
            return id;
        }

        public Snapshot b() {
            return snapshot;
        }

        public SnapshotContents c() {
            return resolution;
        }

        public Snapshot d() {
            return conflictingSnapshot;
        }
    }
}
