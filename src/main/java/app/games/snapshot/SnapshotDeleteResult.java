/*
 * Delete result that keeps only its status and does not store the operation argument.
 */
package app.games.snapshot;

import com.google.android.gms.common.api.Status;

import snapshotapi.Snapshots;

final class SnapshotDeleteResult implements Snapshots.DeleteSnapshotResult {

	private Status status;

	 SnapshotDeleteResult(SnapshotDeleteOperation operation,
			Status status) {
		this.status = status;
	}

	/**
	 * Returns null whatever the status, so no id is reported.
	 */
	@Override
	public final String getSnapshotId() {
		return null;
	}

	@Override
	public final Status getStatus() {
		return status;
	}
}
