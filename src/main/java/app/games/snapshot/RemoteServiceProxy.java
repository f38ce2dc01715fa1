/*
 * Client side of a Binder interface: newRequestParcel starts a request with the interface token,
 * and the transact methods send it, rethrow any exception the remote side wrote into the reply,
 * and recycle the parcels.
 */
package app.games.snapshot;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceProxy implements IInterface {
	
	private final IBinder binder;
	private final String descriptor;

	protected RemoteServiceProxy(IBinder binder, String descriptor) {
		this.binder = binder;
		this.descriptor = descriptor;
	}

	/**
	 * Always recycles the request; the returned reply belongs to the caller, who must recycle it,
	 * except on a RuntimeException, when it is recycled before the rethrow.
	 */
	protected final Parcel transactForResult(int code, Parcel request) throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			binder.transact(code, request, reply, 0);
			reply.readException();
		} catch (RuntimeException e) {
			reply.recycle();
			throw e;
		} finally {
			request.recycle();
		}
		return reply;
	}

	protected final void transactWithoutResult(int code, Parcel request) throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			binder.transact(code, request, reply, 0);
			reply.readException();
		} finally {
			request.recycle();
			reply.recycle();
		}
	}

	@Override
	public IBinder asBinder() {
		return binder;
	}

	protected final Parcel newRequestParcel() {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(descriptor);
		return data;
	}

}
