/*
 * Provides the loader client that AdLoaderStub hands out, which never loads. onAdFailedToLoad
 * forwards to handleLiteVersionFailure with 1. handleLiteVersionFailure passes a fixed message to
 * qh0.d and posts a LiteVersionLoaderRunnable built around this client to jh0.b. The owner field
 * keeps a path back to the creating AdLoaderStub and its listener. The remaining queries return
 * null or false.
 */
package ads.internal;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.internal.ads.jh0;
import com.google.android.gms.internal.ads.qh0;

final class LiteVersionAdClient extends LoadAdClient {

    /*
    * AdLoaderStub parent
    * */
    final AdLoaderStub owner;

    /**
     * The ConstructorMarker argument is not read, and AdLoaderStub always passes null for it.
     */
    LiteVersionAdClient(AdLoaderStub ownerOfThis, ConstructorMarker constructorMarker) {
        this.owner = ownerOfThis;
    }

    /*
    * Fail to load
    * */
    @Override
    public final void onAdFailedToLoad(zzl request) throws RemoteException {
        // This fixes the int argument at 1 and passes the request on unchanged.
        handleLiteVersionFailure(request, 1);
    }

    @Override
    public final void handleLiteVersionFailure(zzl request, int version) throws RemoteException {
        String error = "This app is using a lightweight version of the Google Mobile Ads SDK" +
                " that requires the latest Google Play services to be installed," +
                " but Google Play services is either missing or out of date.";
        qh0.d(error);
        jh0.b.post(new LiteVersionLoaderRunnable(this));
    }

    /*
    * empty methods
    * */
    @Override
    public final String getMediationAdapterClassName() throws RemoteException {
        return null;
    }

    @Override
    public final String getMediationAdapterName() throws RemoteException {
        return null;
    }

    @Override
    public final boolean isReady() throws RemoteException {
        return false;
    }


}
