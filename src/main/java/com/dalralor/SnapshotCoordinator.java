package com.dalralor;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps one open snapshot per name: an open of a name already open waits until that name is closed and then
 * opens it, and waitForClosed lets a caller wait until the name is closed again.
 */
public class SnapshotCoordinator {

    private static final SnapshotCoordinator theInstance = new SnapshotCoordinator();

    /** The names open, each with the tasks waiting for it to close. */
    private final Map<String, List<TaskCompletionSource<Result>>> openNames = new HashMap<>();

    public static SnapshotCoordinator getInstance() {
        return theInstance;
    }

    public synchronized Task<Result> waitForClosed(String name) {
        List<TaskCompletionSource<Result>> waiters = openNames.get(name);
        if (waiters == null) {
            return Tasks.forResult(null);
        }
        TaskCompletionSource<Result> waiter = new TaskCompletionSource<>();
        waiters.add(waiter);
        return waiter.getTask();
    }

    public Task<SnapshotsClient.DataOrConflict<Snapshot>> open(SnapshotsClient client, String name, boolean createIfNotFound) {
        return open(client, name, null, createIfNotFound);
    }

    public Task<SnapshotsClient.DataOrConflict<Snapshot>> open(SnapshotsClient client, SnapshotMetadata metadata) {
        return open(client, metadata.getUniqueName(), metadata, false);
    }

    /** Opens by metadata when given, else by name; waits first while the name is open. */
    private Task<SnapshotsClient.DataOrConflict<Snapshot>> open(final SnapshotsClient client, final String name,
            final SnapshotMetadata metadata, final boolean createIfNotFound) {
        Task<Result> closing = claimOrWait(name);
        if (closing == null) {
            return opened(name, metadata != null ? client.open(metadata) : client.open(name, createIfNotFound));
        }
        return closing.continueWithTask(new Continuation<Result, Task<SnapshotsClient.DataOrConflict<Snapshot>>>() {
            @Override
            public Task<SnapshotsClient.DataOrConflict<Snapshot>> then(Task<Result> task) {
                return open(client, name, metadata, createIfNotFound);
            }
        });
    }

    public Task<SnapshotMetadata> commitAndClose(SnapshotsClient client, Snapshot snapshot,
            SnapshotMetadataChange change) {
        return closed(snapshot.getMetadata().getUniqueName(), client.commitAndClose(snapshot, change));
    }

    public Task<Void> discardAndClose(SnapshotsClient client, Snapshot snapshot) {
        return closed(snapshot.getMetadata().getUniqueName(), client.discardAndClose(snapshot));
    }

    public Task<SnapshotsClient.DataOrConflict<Snapshot>> resolveConflict(SnapshotsClient client, String conflictId,
            String snapshotId, SnapshotMetadataChange change, SnapshotContents contents) {
        return client.resolveConflict(conflictId, snapshotId, change, contents);
    }

    /** Marks a closed name open and gives null, or gives a task that completes when the open name is closed. */
    private synchronized Task<Result> claimOrWait(String name) {
        if (!openNames.containsKey(name)) {
            openNames.put(name, new ArrayList<TaskCompletionSource<Result>>());
            return null;
        }
        return waitForClosed(name);
    }

    /**
     * Keeps the claimed name open while it opens. A failed open closes it again, and so does a conflict, which
     * hands out no snapshot to close.
     */
    private Task<SnapshotsClient.DataOrConflict<Snapshot>> opened(final String name, Task<SnapshotsClient.DataOrConflict<Snapshot>> opening) {
        return opening.continueWithTask(new Continuation<SnapshotsClient.DataOrConflict<Snapshot>, Task<SnapshotsClient.DataOrConflict<Snapshot>>>() {
            @Override
            public Task<SnapshotsClient.DataOrConflict<Snapshot>> then(Task<SnapshotsClient.DataOrConflict<Snapshot>> task) {
                if (!task.isSuccessful() || task.getResult().isConflict()) {
                    release(name);
                }
                return task;
            }
        });
    }

    private <T> Task<T> closed(final String name, Task<T> closing) {
        return closing.continueWithTask(new Continuation<T, Task<T>>() {
            @Override
            public Task<T> then(Task<T> task) {
                release(name);
                return task;
            }
        });
    }

    private void release(String name) {
        List<TaskCompletionSource<Result>> waiters;
        synchronized (this) {
            waiters = openNames.remove(name);
        }
        if (waiters != null) {
            for (TaskCompletionSource<Result> waiter : waiters) {
                waiter.setResult(null);
            }
        }
    }
}
