/*
 * Operation built by SnapshotsImpl.commitAndClose; it carries the snapshot and metadata change
 * until it runs, and SnapshotOperation builds its commit result.
 */
package app.games.snapshot;

import android.os.RemoteException;

import com.google.android.gms.games.snapshot.Snapshot;

import gamesclient.GamesClientImpl;

final class CommitSnapshotOp extends SnapshotOperation {

	private Snapshot snapshot;
	private com.google.android.gms.games.snapshot.SnapshotMetadataChange change;

	CommitSnapshotOp(SnapshotsImpl owner, com.google.android.gms.common.api.c_2 client, Snapshot snapshot,
			com.google.android.gms.games.snapshot.SnapshotMetadataChange change) {
		super(client);
		this.snapshot = snapshot;
		this.change = change;
	}

	/**
	 * Casts to GamesClientImpl, so any other client type throws ClassCastException, then passes
	 * this operation with the stored snapshot and change to u0.
	 */
	@Override
	protected final void s(com.google.android.gms.common.api.a_2.b_2 anyClient) throws RemoteException {
		((GamesClientImpl) anyClient).u0(this, this.snapshot, this.change);
	}
}
