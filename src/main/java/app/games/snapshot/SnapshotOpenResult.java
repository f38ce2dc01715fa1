/*
 * Open result that keeps only its status; every other accessor returns null, so a caller gets no
 * snapshot, contents or conflict id even on success.
 */
package app.games.snapshot;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;

import snapshotapi.Snapshots;

final class SnapshotOpenResult implements Snapshots.OpenSnapshotResult {

	private final Status status;

	 SnapshotOpenResult(SnapshotOpenOperation operation, Status status) {
		this.status = status;
	}

	/**
	 * I0 and O0 both return null regardless of status.
	 */
	@Override
	public Snapshot I0() {
		return null;
	}

	@Override
	public Snapshot O0() {
		return null;
	}

	@Override
	public SnapshotContents getResolutionSnapshotContents() {
		return null;
	}

	@Override
	public Status getStatus() {
		return status;
	}

	@Override
	public String getConflictId() {
		return null;
	}

}
