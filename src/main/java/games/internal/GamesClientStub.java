/*
 * Serves GamesClient over Binder. Transaction 1001 calls the subclass's getClient and sends the
 * returned object back; any other code returns false.
 */
package games.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.games.internal.zzaa;

import app.games.snapshot.ParcelUtils;
import app.games.snapshot.RemoteServiceStub;

public abstract class GamesClientStub extends RemoteServiceStub implements GamesClient{

    public GamesClientStub() {
        super("com.google.android.gms.games.internal.IGamesClient");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {

            case 1001: {
                zzaa clientObj = getClient();
                reply.writeNoException();
                // The no-exception marker goes before the parcelable, so the reply holds the
                // marker first and the zzaa value after it.
                ParcelUtils.writeReturnParcelable(reply, clientObj);
                return true;
            }

        }
        return false;
    }
}
