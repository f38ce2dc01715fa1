/*
 * Receives app events on the binder side. o8 unpacks transaction code 1 into two strings and calls
 * the subclass's onAppEvent. asInterface returns the binder's local AppEventListener when one
 * exists, and otherwise wraps the binder in an AppEventListenerProxy.
 */
package ads.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.rm;
import com.google.android.gms.internal.ads.sm;

public abstract class AppEventListenerStub extends rm implements AppEventListener {
    public AppEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IAppEventListener");
    }

    public static AppEventListener asInterface(IBinder iBinder) {
        // queryLocalInterface is called directly, so the binder passed in must not be null.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
        return queryLocalInterface instanceof AppEventListener ? (AppEventListener) queryLocalInterface : new AppEventListenerProxy(iBinder);
    }

    @Override
    protected final boolean o8(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Any code other than 1 returns false, which marks the transaction as not handled here,
        // and reply is left untouched.
        if (code != 1) {
            return false;
        }
        // The strings are read as name first and info second, so a sender must write them in that
        // order.
        String name = data.readString();
        String info = data.readString();
        sm.c(data);
        onAppEvent(name, info);
        reply.writeNoException();
        return true;
    }
}
