package com.dalralor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import b3.f_2;

import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SnapshotCoordinatorTest {

    private final SnapshotCoordinator coordinator = SnapshotCoordinator.getInstance();
    private final SnapshotsClient client = com.google.android.gms.games.a_2.a(null, null);

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openOfAnOpenNameWaitsUntilCommittedOrDiscarded() {
        assertTrue(coordinator.waitForClosed("held").isSuccessful());

        Task<SnapshotsClient.a_2<Snapshot>> first = coordinator.open(client, "held", true);
        idle();
        Snapshot snapshot = first.getResult().b();
        Task<SnapshotsClient.a_2<Snapshot>> second = coordinator.open(client, snapshot.m0());
        Task<SnapshotsClient.a_2<Snapshot>> third = coordinator.open(client, "held", true);
        Task<f_2> waiting = coordinator.waitForClosed("held");
        idle();
        assertFalse(second.isComplete() || third.isComplete() || waiting.isComplete());

        // the commit hands the name to the next open alone
        coordinator.commitAndClose(client, snapshot, com.google.android.gms.games.snapshot.a_2.w);
        idle();
        assertTrue(waiting.isSuccessful());
        assertEquals("held", second.getResult().b().m0().o1());
        assertFalse(third.isComplete());

        coordinator.discardAndClose(client, second.getResult().b());
        idle();
        assertTrue(third.isSuccessful());
        coordinator.discardAndClose(client, third.getResult().b());
        idle();
        assertTrue(coordinator.waitForClosed("held").isSuccessful());
    }

    @Test
    public void failedOrConflictingOpenLeavesNameClosed() {
        Task<SnapshotsClient.a_2<Snapshot>> missing = coordinator.open(client, "missing", false);
        idle();
        assertFalse(missing.isSuccessful());
        assertTrue(coordinator.waitForClosed("missing").isSuccessful());

        SnapshotsClient.addVersion("two-versions", new byte[] {1}, "phone", 1L);
        SnapshotsClient.addVersion("two-versions", new byte[] {2}, "tablet", 2L);
        Task<SnapshotsClient.a_2<Snapshot>> conflict = coordinator.open(client, "two-versions", true);
        idle();
        assertTrue(conflict.getResult().c());
        assertTrue(coordinator.waitForClosed("two-versions").isSuccessful());
    }
}
