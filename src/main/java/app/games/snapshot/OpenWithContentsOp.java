/*
 * Operation built by the five-argument SnapshotsImpl.resolveConflict; it holds a conflict id, a
 * snapshot id, a metadata change and contents, and SnapshotOpenOperation builds its open result.
 */
package app.games.snapshot;

import android.os.RemoteException;

import com.google.android.gms.games.snapshot.SnapshotContents;

import gamesclient.GamesClientImpl;

final class OpenWithContentsOp extends SnapshotOpenOperation {

	private final String conflictId;
	private final String snapshotId;
	private final com.google.android.gms.games.snapshot.SnapshotMetadataChange change;
	private final SnapshotContents contents;

	OpenWithContentsOp(SnapshotsImpl owner, com.google.android.gms.common.api.c_2 client, String conflictId,
			String snapshotId, com.google.android.gms.games.snapshot.SnapshotMetadataChange change, SnapshotContents contents) {
		super(client);
		this.conflictId = conflictId;
		this.snapshotId = snapshotId;
		this.change = change;
		this.contents = contents;
	}

	/**
	 * Passes all four values to w0 in constructor order; the shorter resolveConflict overload
	 * fills snapshotId, change and contents from one Snapshot.
	 */
	@Override
	protected final void s(com.google.android.gms.common.api.a_2.b_2 anyClient) throws RemoteException {
		((GamesClientImpl) anyClient).w0(this, this.conflictId, this.snapshotId, this.change, this.contents);
	}
}
