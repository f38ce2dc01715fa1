/*
 * Resolves an IBinder to an OnAdMetadataChangedListener. A null binder gives null. A local object
 * matching the IOnAdMetadataChangedListener descriptor is returned as it is, and any other binder
 * is wrapped in a MetadataListenerProxy. Subclasses supply onAdMetadataChanged itself.
 */
package ads.internal;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.rm;

public abstract class OnAdMetadataChangedListenerStub extends rm implements OnAdMetadataChangedListener {
    public static OnAdMetadataChangedListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
        if (queryLocalInterface instanceof OnAdMetadataChangedListener) {
            return (OnAdMetadataChangedListener) queryLocalInterface;
        }
        return new MetadataListenerProxy(iBinder);
    }

    protected OnAdMetadataChangedListenerStub() {
        super(null);
    }
}
