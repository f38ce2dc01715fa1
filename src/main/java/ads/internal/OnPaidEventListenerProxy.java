/*
 * Client side of the paid-event interface. onPaidEvent writes the zzs event into a Parcel from g0
 * through sm.d and sends it as code 1 via T0. isPaidEventEnabled sends code 2 via L0 and reads the
 * answer with sm.g.
 */
package ads.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.internal.ads.qm;
import com.google.android.gms.internal.ads.sm;

public final class OnPaidEventListenerProxy extends qm implements OnPaidEventListener {
    OnPaidEventListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    @Override
    public final void onPaidEvent(zzs event) throws RemoteException {
        Parcel data = g0();
        sm.d(data, event);
        T0(1, data);
    }

    @Override
    public final boolean isPaidEventEnabled() throws RemoteException {
        // The reply Parcel is recycled only after the boolean has been copied out, so nothing
        // reads it after it is released.
        Parcel reply = L0(2, g0());
        boolean enabled = sm.g(reply);
        reply.recycle();
        return enabled;
    }
}
