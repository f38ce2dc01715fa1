/*
 * Exposes rows of a DataHolder as SnapshotMetadata; each get call wraps row i in a new
 * SnapshotMetadataRef that shares the buffer's holder.
 */
package app.games.snapshot;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataRef;

public final class SnapshotMetadataBuffer extends app.data.DataBuffer<SnapshotMetadata> {

    public SnapshotMetadataBuffer(DataHolder dataHolder) {
        super(dataHolder);
    }

    @Override
    public final SnapshotMetadata get(int i) {
        return new SnapshotMetadataRef(this.dataHolder, i);
    }
}
