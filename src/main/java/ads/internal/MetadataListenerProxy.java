/*
 * Sends onAdMetadataChanged across an IBinder under the IOnAdMetadataChangedListener descriptor.
 * It calls T0 with transaction code 1 and the Parcel from g0, and writes no arguments.
 */
package ads.internal;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.qm;

public final class MetadataListenerProxy extends qm implements OnAdMetadataChangedListener {
    MetadataListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
    }

    @Override
    public final void onAdMetadataChanged() throws RemoteException {
        T0(1, g0());
    }
}
