/*
 * Checks that FeatureCreator reads back both a Feature written by Feature.writeToParcel and a
 * parcel built by hand with SafeParcelWriter.
 */
package app.common;

import static com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.*;
import static org.junit.Assert.*;

import android.os.Parcel;
import com.google.android.gms.common.Feature;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeatureCreatorTest {
    static Feature read(Parcel parcel) {
        parcel.setDataPosition(0);
        return (Feature) new FeatureCreator().createFromParcel(parcel);
    }

    @Test
    public void readsAFeatureAsBasementWritesItAndSkipsUnknownFields() {
        Parcel parcel = Parcel.obtain();
        new Feature("snapshots", 3, 7L).writeToParcel(parcel, 0);
        Feature feature = read(parcel);
        assertEquals("snapshots", feature.getName());
        assertEquals(7L, feature.getVersion());

        parcel = Parcel.obtain();
        int header = beginObjectHeader(parcel);
        writeString(parcel, 1, "games", false);
        // Field 9 is unknown to the reader and must be skipped, and no field 3 is written, so the
        // expected Feature carries -1 as its third argument.
        writeString(parcel, 9, "a field of a newer version", false);
        writeInt(parcel, 2, 5);
        finishObjectHeader(parcel, header);
        assertEquals(new Feature("games", 5, -1), read(parcel));
        // newArray must return a Feature array of the requested length.
        assertEquals(4, ((Feature[]) new FeatureCreator().newArray(4)).length);
    }
}
