/*
 * Server side of the paid-event interface. o8 turns code 1 into onPaidEvent, with the zzs rebuilt
 * through zzs.CREATOR. It turns code 2 into isPaidEventEnabled and writes the answer back as an
 * int, and it returns false for any other code. asInterface maps null to null and a local listener
 * to itself, and wraps any other binder in an OnPaidEventListenerProxy.
 */
package ads.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.internal.ads.rm;
import com.google.android.gms.internal.ads.sm;

public abstract class OnPaidEventListenerStub extends rm implements OnPaidEventListener {
    public OnPaidEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    public static OnPaidEventListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
        return queryLocalInterface instanceof OnPaidEventListener ? (OnPaidEventListener) queryLocalInterface : new OnPaidEventListenerProxy(iBinder);
    }

    @Override
    protected final boolean o8(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            zzs event = (zzs) sm.a(data, zzs.CREATOR);
            sm.c(data);
            onPaidEvent(event);
            // Code 1 writes only the no-exception header and no result value.
            reply.writeNoException();
        } else if (code != 2) {
            // An unknown code returns false before anything is read or written.
            return false;
        } else {
            boolean isPaidEventEnabled = isPaidEventEnabled();
            reply.writeNoException();
            int marker = sm.b;
            // True is encoded as 1 and false as 0.
            reply.writeInt(isPaidEventEnabled ? 1 : 0);
        }
        return true;
    }
}
