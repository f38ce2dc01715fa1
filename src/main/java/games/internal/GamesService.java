/*
 * Declares the requests this process sends to the remote games service: registering callbacks and
 * a client handle, loading player, game and score data, saving, committing and discarding
 * snapshots, and a few session queries. GamesServiceProxy implements each one as a Binder
 * transaction with a fixed code and argument order.
 */
package games.internal;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.drive.Contents;
import com.google.android.gms.games.snapshot.zze;

public interface GamesService extends IInterface{

    void registerCallbacks(GamesCallbacks mainCallbacks, boolean enableSaveServer) throws RemoteException;

    void setClientHandle(GamesClient mainClient, long clientHandle) throws RemoteException;

    void setTimeout(long l) throws RemoteException;

    void saveSnapshot(GamesCallbacks cb, String accountName, String gameId, zze snapshotMetadataChange, Contents contents) throws RemoteException;

    void commitSnapshot(GamesCallbacks cb, String guid, zze snapshotMetadataChange, Contents contents) throws RemoteException;

    /**
     * Returned as a plain int read from the reply, like getSessionId.
     */
    int getCapabilityFlags() throws RemoteException;

    int getSessionId() throws RemoteException;

    /**
     * The only request that returns an Intent; the proxy reads it from the reply parcel.
     */
    Intent getSnapshotSelectIntent(String title, boolean allowCreate, boolean allowDelete, int maxSnapshots) throws RemoteException;

    void discardSnapshot(Contents contents) throws RemoteException;

    void loadCurrentPlayer(GamesCallbacks cb) throws RemoteException;

    void loadGame(GamesCallbacks callbacks,String extra) throws RemoteException;

    void loadScoresPage(GamesCallbacks cb,String leaderboadID, boolean forward, int scoreNum) throws RemoteException;

    void signOut() throws RemoteException;

    Bundle getSessionBundle() throws RemoteException;

    public void  connectSession(IBinder service, Bundle mainParams) throws RemoteException;



}
