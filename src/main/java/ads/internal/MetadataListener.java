/*
 * Declares a single argument-free callback, onMetadataChanged, which may throw RemoteException.
 */
package ads.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface MetadataListener extends IInterface {
    void onMetadataChanged() throws RemoteException;
}
