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

	protected final Parcel transactForResult(int code, Parcel request) throws RemoteException {
		Parcel data = Parcel.obtain();
		try {
			binder.transact(code, request, data, 0);
			data.readException();
		} catch (RuntimeException e) {
			data.recycle();
			throw e;
		} finally {
			request.recycle();
		}
		return data;
	}

	protected final void transactOneWay(int code, Parcel request) throws RemoteException {
		Parcel data = Parcel.obtain();
		try {
			binder.transact(code, request, data, 0);
			data.readException();
		} finally {
			request.recycle();
			data.recycle();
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
