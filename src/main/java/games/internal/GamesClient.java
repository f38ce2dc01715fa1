/*
 * Remote interface with a single call that returns a zzaa object.
 */
package games.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.games.internal.zzaa;

public interface GamesClient extends IInterface{

    zzaa getClient() throws RemoteException;
}
