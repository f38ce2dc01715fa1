/*
 * Commit result that keeps only the status given to it; the operation argument is not stored.
 */
package app.games.snapshot;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.snapshot.SnapshotMetadata;

import snapshotapi.Snapshots;

final class SnapshotCommitResult implements Snapshots.CommitSnapshotResult {

	private Status status;

	 SnapshotCommitResult(SnapshotOperation operation, Status status) {
		this.status = status;
	}

	@Override
	public final Status getStatus() {
		return status;
	}

	/**
	 * Returns null for every status, including success.
	 */
	@Override
	public final SnapshotMetadata getSnapshotMetadata() {
		return null;
	}
}
