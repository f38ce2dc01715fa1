/*
 * Declares the paid-event binder interface: one call delivers a zzs event and the other asks
 * whether paid events are enabled.
 */
package ads.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzs;

public interface OnPaidEventListener extends IInterface {
    void onPaidEvent(zzs event) throws RemoteException;

    boolean isPaidEventEnabled() throws RemoteException;
}
