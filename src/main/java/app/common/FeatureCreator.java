/*
 * Rebuilds a Feature from a SafeParcel-encoded Parcel and supplies typed Feature arrays for
 * Parcelable.
 */
package app.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FeatureCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    // Defaults used when the parcel omits a field: version 0, long version -1, name null.
    int version = 0;
    long longVersion = -1;
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String name = null;
    // end is the position where this object's data stops; each pass reads one field header and
    // then that field.
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      if (fieldId == 1) {
        name = SafeParcelReader.createString(parcel, header);
      } else if (fieldId == 2) {
        version = SafeParcelReader.readInt(parcel, header);
      } else if (fieldId != 3) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        longVersion = SafeParcelReader.readLong(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new Feature(name, version, longVersion);
  }

  @Override
  public final Object[] newArray(int size) {
    return new Feature[size];
  }
}
