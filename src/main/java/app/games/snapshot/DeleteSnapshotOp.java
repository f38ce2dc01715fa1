/*
 * Operation built by SnapshotsImpl.delete; it keeps the snapshot metadata, and
 * SnapshotDeleteOperation builds its delete result.
 */
package app.games.snapshot;

import android.os.RemoteException;

import com.google.android.gms.games.snapshot.SnapshotMetadata;

import gamesclient.GamesClientImpl;

final class DeleteSnapshotOp extends SnapshotDeleteOperation {

	private final SnapshotMetadata metadata;

	DeleteSnapshotOp(SnapshotsImpl owner, com.google.android.gms.common.api.c_2 client, SnapshotMetadata metadata) {
		super(client);
		this.metadata = metadata;
	}

	/**
	 * Only metadata.c() goes to E0, and it is read only when the operation runs; null metadata
	 * throws NullPointerException here.
	 */
	@Override
	protected final void s(com.google.android.gms.common.api.a_2.b_2 anyClient) throws RemoteException {
		((GamesClientImpl) anyClient).E0(this, this.metadata.c());
	}
}
