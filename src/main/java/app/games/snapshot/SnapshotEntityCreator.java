/*
 * Rebuilds a SnapshotEntity from a SafeParcel-encoded Parcel: field 1 supplies the metadata and
 * field 3 the zza contents, and each stays null when absent.
 */
package app.games.snapshot;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.games.snapshot.SnapshotEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadataEntity;
import com.google.android.gms.games.snapshot.zza;

public final class SnapshotEntityCreator implements Parcelable.Creator {
    

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // start is the end position of the object's fields; the loop reads a header and then its
        // field until the parcel position reaches it.
        int start = SafeParcelReader.validateObjectHeader(parcel);
        SnapshotMetadataEntity snapshotMetadataEntity = null;
        zza contents = null;
        while (parcel.dataPosition() < start) {
            int p = SafeParcelReader.readHeader(parcel);
            int m = SafeParcelReader.getFieldId(p);
            if (m == 1) {
                snapshotMetadataEntity = SafeParcelReader.createParcelable(parcel, p, SnapshotMetadataEntity.CREATOR);
            } else if (m != 3) {
                SafeParcelReader.skipUnknownField(parcel, p);
            } else {
                contents = SafeParcelReader.createParcelable(parcel, p, zza.CREATOR);
            }
        }
        // Confirms the read stopped exactly at the end position before the entity is built.
        SafeParcelReader.ensureAtEnd(parcel, start);
        return new SnapshotEntity(snapshotMetadataEntity, contents);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SnapshotEntity[size];
    }
}
