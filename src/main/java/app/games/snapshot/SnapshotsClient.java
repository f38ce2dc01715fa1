/*
 * Declares the deprecated snapshot operations in the pending-result style: every call but
 * getSnapshotMetadata takes a GoogleApiClient and hands back a PendingResult, and the result's
 * type tells what the caller reads when it completes. The nested interfaces are those result
 * types: a snapshot together with a conflicting one, its contents and a conflict id; a single
 * metadata; a metadata buffer on a result that is also Releasable; and a description string.
 */
package app.games.snapshot;

import android.os.Bundle;

import app.api.PendingResult;
import app.api.Releasable;
import app.api.Result;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;

@Deprecated
public interface SnapshotsClient {
    public abstract PendingResult<SnapshotsClientResult> loadSnapshots(GoogleApiClient googleApiClient, boolean reload);

    /**
     * Takes the same arguments as openSnapshot plus an int policy, and both hand back a
     * SnapshotResult.
     */
    public abstract PendingResult<SnapshotResult> open(GoogleApiClient googleApiClient, String filename, boolean descorCopy, int policy);

    public abstract PendingResult<SnapshotResult> openSnapshot(GoogleApiClient googleApiClient, String filename, boolean descorCopy);

    public abstract PendingResult<SnapshotResult> discard(GoogleApiClient googleApiClient, SnapshotMetadata snapshotMetadata, int policy);

    public abstract PendingResult<SnapshotResult> commitAndClose(GoogleApiClient googleApiClient, String filename, String uniqueName, SnapshotMetadataChange change, SnapshotContents snapshotContents);

    public abstract PendingResult<SnapshotResult> commitConflict(GoogleApiClient googleApiClient, String filename, Snapshot snapshot);

    /**
     * Unlike open, discard and commit, conflict resolution answers with the metadata alone, not a
     * SnapshotResult.
     */
    public abstract PendingResult<SnapshotMetadataResult> resolveConflict(GoogleApiClient googleApiClient, Snapshot snapshot, SnapshotMetadataChange snapshotMetadataChange);

    public abstract PendingResult<SnapshotDescription> delete(GoogleApiClient googleApiClient, SnapshotMetadata snapshotMetadata);

    /**
     * The only member that needs no GoogleApiClient and returns its value at once instead of
     * through a PendingResult.
     */
    public abstract SnapshotMetadata getSnapshotMetadata(Bundle bundle);

    public abstract PendingResult<SnapshotResult> getSnapshotInfo(GoogleApiClient googleApiClient, SnapshotMetadata snapshotMetadata);

    @Deprecated
    public interface SnapshotResult extends Result {

        public abstract Snapshot getSnapshot();

        public abstract Snapshot getConflictingSnapshot();

        public abstract SnapshotContents getSnapshotContents();

        public abstract String getConflictId();
    }

    /**
     * The result of a snapshot operation that is returning a metadata.
     */
    @Deprecated
    public interface SnapshotMetadataResult extends Result {

        public abstract SnapshotMetadata getMetadata();
    }

    /**
     * The result that contains information about snapshots.
     */
    @Deprecated
    public interface SnapshotsClientResult
            extends Releasable, Result {
        public abstract SnapshotMetadataBuffer getMetadataBuffer();
    }

    @Deprecated
    /**
     * The description of a snapshot.
     */
    public interface SnapshotDescription extends Result {
        String getDescription();
    }
}
