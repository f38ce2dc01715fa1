/*
 * Checks that SnapshotCoordinator lets only one open of a snapshot name be outstanding at a time.
 * Later opens, by name or by metadata, and waitForClosed calls wait until a commit or discard
 * closes it. An open that fails or ends in a conflict leaves the name closed. Each step idles the
 * main looper before checking its tasks.
 */
package com.dalralor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SnapshotCoordinatorTest {

    private final SnapshotCoordinator coordinator = SnapshotCoordinator.getInstance();
    private final SnapshotsClient client = Games.getSnapshotsClient(null, null);

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openOfAnOpenNameWaitsUntilCommittedOrDiscarded() {
        // A name never opened counts as closed, and the task is already complete without idling.
        assertTrue(coordinator.waitForClosed("held").isSuccessful());

        Task<SnapshotsClient.DataOrConflict<Snapshot>> first = coordinator.open(client, "held", true);
        idle();
        Snapshot snapshot = first.getResult().getData();
        // Opening by the snapshot's metadata waits on the same name as opening by name.
        Task<SnapshotsClient.DataOrConflict<Snapshot>> second = coordinator.open(client, snapshot.getMetadata());
        Task<SnapshotsClient.DataOrConflict<Snapshot>> third = coordinator.open(client, "held", true);
        Task<Result> waiting = coordinator.waitForClosed("held");
        idle();
        assertFalse(second.isComplete() || third.isComplete() || waiting.isComplete());

        // the commit hands the name to the next open alone
        coordinator.commitAndClose(client, snapshot, SnapshotMetadataChange.EMPTY_CHANGE);
        // waiting completes on the commit even though second then holds the name; third stays
        // queued until second is discarded in turn.
        idle();
        assertTrue(waiting.isSuccessful());
        assertEquals("held", second.getResult().getData().getMetadata().getUniqueName());
        assertFalse(third.isComplete());

        coordinator.discardAndClose(client, second.getResult().getData());
        idle();
        assertTrue(third.isSuccessful());
        coordinator.discardAndClose(client, third.getResult().getData());
        idle();
        assertTrue(coordinator.waitForClosed("held").isSuccessful());
    }

    @Test
    public void failedOrConflictingOpenLeavesNameClosed() {
        Task<SnapshotsClient.DataOrConflict<Snapshot>> missing = coordinator.open(client, "missing", false);
        idle();
        assertFalse(missing.isSuccessful());
        // An open of a missing name without create fails and does not leave the name held.
        assertTrue(coordinator.waitForClosed("missing").isSuccessful());

        // Two stored versions of one name make the open report a conflict.
        SnapshotsClient.addVersion("two-versions", new byte[] {1}, "phone", 1L);
        SnapshotsClient.addVersion("two-versions", new byte[] {2}, "tablet", 2L);
        Task<SnapshotsClient.DataOrConflict<Snapshot>> conflict = coordinator.open(client, "two-versions", true);
        idle();
        assertTrue(conflict.getResult().isConflict());
        assertTrue(coordinator.waitForClosed("two-versions").isSuccessful());
    }
}
