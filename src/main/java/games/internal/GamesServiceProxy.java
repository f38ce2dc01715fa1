/*
 * Client-side proxy that turns each GamesService call into a Binder transaction on the wrapped
 * IBinder. Every method starts from newRequestParcel, writes its arguments in a fixed order and
 * sends them under its own code. Void methods use transactWithoutResult. getSnapshotSelectIntent,
 * getSessionBundle, getCapabilityFlags and getSessionId use transactForResult, read the value,
 * then recycle the reply. These codes belong to IGamesService and form a separate space from the
 * callback codes in GamesCallbacksStub, even where numbers such as 5001 repeat.
 */
package games.internal;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.drive.Contents;
import com.google.android.gms.games.snapshot.zze;

import app.games.snapshot.ParcelUtils;
import app.games.snapshot.RemoteServiceProxy;

/**
 * The constructor is package-private, so only code in games.internal can create this proxy.
 */
final class GamesServiceProxy extends RemoteServiceProxy implements GamesService {

    GamesServiceProxy(IBinder binder) {
        // The descriptor names the remote interface these transactions are addressed to.
        super(binder, "com.google.android.gms.games.internal.IGamesService");
    }

    @Override
    public final void setTimeout(long l) throws RemoteException {
        Parcel _data = newRequestParcel();
        _data.writeLong(l);
        transactWithoutResult(5001, _data);
    }

    @Override
    public final Intent getSnapshotSelectIntent(String title, boolean allowCreate, boolean allowDelete, int maxSnapshots) throws RemoteException{
        Parcel _data = newRequestParcel();
        _data.writeString(title);
        // Both booleans are written through ParcelUtils.writeBoolean between the title and
        // maxSnapshots, so the receiver must read title, allowCreate, allowDelete, maxSnapshots in
        // that order.
        ParcelUtils.writeBoolean(_data, allowCreate);
        ParcelUtils.writeBoolean(_data, allowDelete);
        _data.writeInt(maxSnapshots);

        Parcel _reply = transactForResult(12001, _data);
        // The Intent is read before recycle; once recycled, the reply parcel must not be read
        // again.
        Intent _result = ParcelUtils.createParcelable(_reply, Intent.CREATOR);
        _reply.recycle();
        return _result;
    }

    @Override
    public final void registerCallbacks(GamesCallbacks mainCallbacks, boolean enableSaveServer) throws RemoteException {
        Parcel _data = newRequestParcel();
        // The callbacks object is written ahead of the flag; results for this registration flow
        // back through it.
        ParcelUtils.writeStrongInterface(_data, mainCallbacks);
        ParcelUtils.writeBoolean(_data, enableSaveServer);

        transactWithoutResult(12002, _data);
    }

    @Override
    public final void loadScoresPage(GamesCallbacks cb,
                                   String leaderboadID, boolean forward, int scoreNum) throws RemoteException {
        Parcel _data = newRequestParcel();
        ParcelUtils.writeStrongInterface(_data, cb);
        _data.writeString(leaderboadID);
        // The leaderboard id is followed by the direction flag and then the count, all in one
        // transaction under code 15001.
        ParcelUtils.writeBoolean(_data, forward);
        _data.writeInt(scoreNum);

        transactWithoutResult(15001, _data);
    }

    @Override
    public final void signOut() throws RemoteException {
        Parcel _data = newRequestParcel();
        // No arguments are written; the request parcel goes out exactly as newRequestParcel
        // produced it.
        transactWithoutResult(5006, _data);
    }

    @Override
    public final Bundle getSessionBundle() throws RemoteException {
        Parcel _data = newRequestParcel();
        // The reply carries only the Bundle, which is read and then released with recycle.
        Parcel _reply = transactForResult(5004, _data);
        Bundle _result = ParcelUtils.createParcelable(_reply, Bundle.CREATOR);
        _reply.recycle();
        return _result;
    }

    @Override
    public final void saveSnapshot(GamesCallbacks cb, String accountName, String title, zze snapshotMetadataChange, Contents contents) throws RemoteException {
        Parcel _data = newRequestParcel();
        ParcelUtils.writeStrongInterface(_data, cb);
        _data.writeString(accountName);
        _data.writeString(title);
        // The zze change and the Contents are written with ParcelUtils.writeParcelable after the
        // callback and the two strings.
        ParcelUtils.writeParcelable(_data, snapshotMetadataChange);
        ParcelUtils.writeParcelable(_data, contents);
        transactWithoutResult(12033, _data);
    }


    @Override
    public final int getCapabilityFlags() throws RemoteException {
        Parcel _data = newRequestParcel();
        Parcel _reply = transactForResult(12035, _data);
        // The int result is the first and only value read from the reply.
        int _result = _reply.readInt();
        _reply.recycle();
        return _result;
    }

    @Override
    public final void discardSnapshot(Contents contents) throws RemoteException {
        Parcel _data = newRequestParcel();
        // Contents is the sole payload of code 12019; no callback is attached, so nothing reports
        // back through GamesCallbacks.
        ParcelUtils.writeParcelable(_data, contents);
        transactWithoutResult(12019, _data);
    }

    @Override
    public final void commitSnapshot(GamesCallbacks cb, String accountName, zze snapshotMetadataChange, Contents contents) throws RemoteException {
        Parcel _data = newRequestParcel();
        ParcelUtils.writeStrongInterface(_data, cb);
        // Same layout as saveSnapshot minus one string: callback, string, zze, Contents, sent
        // under 12007.
        _data.writeString(accountName);
        ParcelUtils.writeParcelable(_data, snapshotMetadataChange);
        ParcelUtils.writeParcelable(_data, contents);
        transactWithoutResult(12007, _data);
    }

    @Override
    public final void connectSession(IBinder service, Bundle mainParams) throws RemoteException {
        Parcel _data = newRequestParcel();
        // Written as a raw IBinder with writeStrongBinder, unlike the callback and client objects,
        // which go through ParcelUtils.writeStrongInterface.
        _data.writeStrongBinder(service);
        ParcelUtils.writeParcelable(_data,mainParams);
        transactWithoutResult(5005, _data);
    }

    @Override
    public final void loadCurrentPlayer(GamesCallbacks cb) throws RemoteException {
        Parcel _data = newRequestParcel();
        ParcelUtils.writeStrongInterface(_data, cb);
        transactWithoutResult(5002, _data);
    }


    @Override
    public final void setClientHandle(GamesClient clientObj, long clientHandle) throws RemoteException {
        Parcel _data = newRequestParcel();
        // The client object is written before the long handle, so the receiver reads them in that
        // order under code 15501.
        ParcelUtils.writeStrongInterface(_data, clientObj);
        _data.writeLong(clientHandle);
        transactWithoutResult(15501, _data);
    }

    @Override
    public final int getSessionId() throws RemoteException {
        Parcel _data = newRequestParcel();
        // Same read-int-then-recycle pattern as getCapabilityFlags, under code 12036.
        Parcel _reply = transactForResult(12036, _data);
        int _result = _reply.readInt();
        _reply.recycle();
        return _result;
    }

    @Override
    public final void loadGame(GamesCallbacks cb, String extra) throws RemoteException {
        Parcel _data = newRequestParcel();
        ParcelUtils.writeStrongInterface(_data, cb);
        _data.writeString(extra);
        transactWithoutResult(12020, _data);
    }
}
