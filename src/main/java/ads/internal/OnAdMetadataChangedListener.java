/*
 * Declares the argument-free metadata-change callback that MetadataListenerProxy sends and
 * OnAdMetadataChangedListenerStub resolves.
 */
package ads.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface OnAdMetadataChangedListener extends IInterface {
    void onAdMetadataChanged() throws RemoteException;
}
