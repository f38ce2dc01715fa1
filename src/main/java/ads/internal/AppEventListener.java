/*
 * Declares the binder callback that delivers an app event as a name string and an info string.
 */
package ads.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface AppEventListener extends IInterface {
    void onAppEvent(String name, String info) throws RemoteException;
}
