package app.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FeatureCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int version = 0;
    long longVersion = -1;
    int start = SafeParcelReader.validateObjectHeader(parcel);
    String name = null;
    while (parcel.dataPosition() < start) {
      int position = SafeParcelReader.readHeader(parcel);
      int readInt = SafeParcelReader.getFieldId(position);
      if (readInt == 1) {
        name = SafeParcelReader.createString(parcel, position);
      } else if (readInt == 2) {
        version = SafeParcelReader.readInt(parcel, position);
      } else if (readInt != 3) {
        SafeParcelReader.skipUnknownField(parcel, position);
      } else {
        longVersion = SafeParcelReader.readLong(parcel, position);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, start);
    return new Feature(name, version, longVersion);
  }

  @Override
  public final Object[] newArray(int size) {
    return new Feature[size];
  }
}
