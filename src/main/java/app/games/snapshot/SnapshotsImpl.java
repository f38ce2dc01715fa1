/*
 * Turns each Snapshots call into an operation object and queues it on the given client, returning
 * the client's pending result. The open overloads funnel into the four-argument open, and the
 * three-argument resolveConflict into the five-argument one, so each request type is built in one
 * place. getSnapshotFromBundle only reads the bundle and queues nothing.
 */
package app.games.snapshot;

import android.os.Bundle;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;

import apiresult.PendingResult;
import snapshotapi.Snapshots;

public final class SnapshotsImpl implements Snapshots {

	@Override
	public final PendingResult<Snapshots.OpenSnapshotResult> resolveConflict(com.google.android.gms.common.api.c_2 client,
			String conflictId, String snapshotId, com.google.android.gms.games.snapshot.SnapshotMetadataChange change,
			SnapshotContents contents) {
		return client.j(new OpenWithContentsOp(this, client, conflictId, snapshotId, change, contents));
	}

	@Override
	public final PendingResult<Snapshots.CommitSnapshotResult> commitAndClose(com.google.android.gms.common.api.c_2 client,
			Snapshot snapshot, com.google.android.gms.games.snapshot.SnapshotMetadataChange change) {
		return client.j(new CommitSnapshotOp(this, client, snapshot, change));
	}

	@Override
	public final PendingResult<Snapshots.OpenSnapshotResult> open(com.google.android.gms.common.api.c_2 client,
			SnapshotMetadata metadata, int conflictPolicy) {
		// Opens by unique name and never creates: metadata named "slot1" with policy p becomes
		// OpenByNameOp("slot1", false, p).
		String name = metadata.getUniqueName();
		boolean createIfNotFound = false;
		return this.open(client, name, createIfNotFound, conflictPolicy);
	}

	@Override
	public final PendingResult<Snapshots.OpenSnapshotResult> open(com.google.android.gms.common.api.c_2 client,
			String name, boolean createIfNotFound, int conflictPolicy) {
		return client.j(new OpenByNameOp(this, client, name, createIfNotFound, conflictPolicy));
	}

	@Override
	public final PendingResult<Snapshots.DeleteSnapshotResult> delete(com.google.android.gms.common.api.c_2 client,
			SnapshotMetadata metadata) {
		// The metadata is stored as given; its id is read only when the operation runs.
		return client.j(new DeleteSnapshotOp(this, client, metadata));
	}

	@Override
	public final PendingResult<Snapshots.OpenSnapshotResult> resolveConflict(com.google.android.gms.common.api.c_2 client,
			String conflictId, Snapshot snapshot) {
		// Rebuilds a full metadata change from the snapshot's own metadata, so the resolution
		// carries the snapshot's current metadata values.
		SnapshotMetadata metadata = snapshot.getMetadata();
		String snapshotId = metadata.getSnapshotId();
		com.google.android.gms.games.snapshot.SnapshotMetadataChange change = new com.google.android.gms.games.snapshot.SnapshotMetadataChange.Builder()
				.fromMetadata(metadata).build();
		return this.resolveConflict(client, conflictId, snapshotId, change, snapshot.getSnapshotContents());
	}

	@Override
	public final PendingResult<Snapshots.OpenSnapshotResult> open(com.google.android.gms.common.api.c_2 client,
			String name, boolean createIfNotFound) {
		// Passes -1 as the conflict policy; both this overload and the metadata-only open end up
		// here.
		return this.open(client, name, createIfNotFound, -1);
	}

	@Override
	public final SnapshotMetadata getSnapshotFromBundle(Bundle extras) {
		// Returns null when extras is null or lacks the metadata key; a Parcelable of another type
		// under that key throws ClassCastException.
		SnapshotMetadata metadata = null;
		if (extras != null && extras.containsKey("com.google.android.gms.games.SNAPSHOT_METADATA")) {
			metadata = (SnapshotMetadata) extras.getParcelable("com.google.android.gms.games.SNAPSHOT_METADATA");
		}
		return metadata;
	}

	@Override
	public final PendingResult<Snapshots.LoadSnapshotsResult> load(com.google.android.gms.common.api.c_2 client,
			boolean forceReload) {
		// Unlike every other request here, this one is queued with client.i; the flag is passed
		// through as given.
		return client.i(new LoadAllSnapshotsOp(this, client, forceReload));
	}

	@Override
	public final PendingResult<Snapshots.OpenSnapshotResult> open(com.google.android.gms.common.api.c_2 client,
			SnapshotMetadata metadata) {
		// Worked path: metadata with unique name "slot1" goes to open(name, false), then to
		// open(name, false, -1), yielding OpenByNameOp("slot1", false, -1).
		String name = metadata.getUniqueName();
		boolean createIfNotFound = false;
		return this.open(client, name, createIfNotFound);
	}
}
