/*
 * Load result that keeps only its status; the snapshot buffer it returns does not depend on that
 * status.
 */
package app.games.snapshot;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

import snapshotapi.SnapshotMetadataBuffer;
import snapshotapi.Snapshots;

final class SnapshotLoadResult implements Snapshots.LoadSnapshotsResult {

	private Status status;

	 SnapshotLoadResult(LoadSnapshotsOperation operation, Status status) {
		this.status = status;
	}

	@Override
	public final SnapshotMetadataBuffer getSnapshots() {
		return new SnapshotMetadataBuffer(DataHolder.g(14));
	}

	@Override
	public final Status getStatus() {
		return status;
	}

	@Override
	public final void release() {
	}
}
