/*
 * Rebuilds a zza object from a SafeParcel-encoded Parcel, reading field 1 as a Contents parcelable
 * and skipping all other fields.
 */
package app.games.snapshot;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.Contents;
import com.google.android.gms.games.snapshot.zza;

public final class ContentsCreator implements Parcelable.Creator {
    

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Despite its name, start holds the end position of this object's data, which bounds the
        // loop and the final check.
        int start = SafeParcelReader.validateObjectHeader(parcel);
        Contents contents = null;
        while (parcel.dataPosition() < start) {
            int p = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(p) != 1) {
                SafeParcelReader.skipUnknownField(parcel, p);
            } else {
                // If field 1 appears more than once the last value wins; if it never appears, zza
                // gets null.
                contents = SafeParcelReader.createParcelable(parcel, p, Contents.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, start);
        return new zza(contents);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zza[size];
    }
}
