/*
 * Stands in for an ad manager whose loaders can only fail. createLoader and newAdLoader each
 * return a new LiteVersionAdClient that holds this object as its owner. setAdEventListenerHandle
 * stores the single listener that the package reaches through getAdEventListener. Every other
 * configuration setter accepts its argument and discards it, so options set here have no effect on
 * any loader returned.
 */
package ads.internal;

import android.os.RemoteException;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.cz;
import com.google.android.gms.internal.ads.d40;
import com.google.android.gms.internal.ads.fz;
import com.google.android.gms.internal.ads.iz;
import com.google.android.gms.internal.ads.lz;
import com.google.android.gms.internal.ads.pz;
import com.google.android.gms.internal.ads.tz;
import com.google.android.gms.internal.ads.zzbjb;
import com.google.android.gms.internal.ads.zzbpp;

public final class AdLoaderStub extends AdManagerStub {

    /*
    * AdEventListener
    * */
    private AdEventListener adEventListener;

    /*
    * Returns a new AdLoaderHandle
    * */
    public final AdLoaderHandle createLoader() {
        // Each call builds a separate LiteVersionAdClient; the clients share only this owner. The
        // null second argument fills the ConstructorMarker parameter, which the constructor does
        // not read.
        return new LiteVersionAdClient(this, null);
    }

    @Override
    public final AdLoaderHandle newAdLoader() throws RemoteException {
        // This gives the same result as createLoader, reached through the AdManagerStub contract.
        return new LiteVersionAdClient(this, null);
    }

    /**
     * Package-level accessor for the private listener. It returns null until
     * setAdEventListenerHandle has stored a non-null value.
     */
    static AdEventListener getAdEventListener(AdLoaderStub adLoaderStub){
        return adLoaderStub.adEventListener;
    }

    @Override
    public final void setVideoOptions(d40 videoOptions) throws RemoteException {

    }

    @Override
    public final void setNativeAdOptions(fz nativeAdOptions) throws RemoteException {

    }

    @Override
    public final void setAppInstallCallback(cz appInstallCallback) throws RemoteException {

    }

    @Override
    public final void setContentCallback(ContentCallback contentCallback) throws RemoteException {

    }

    @Override
    public final void setAdEventListenerHandle(AdEventListener adEventListener) throws RemoteException {
        // This overwrites any earlier listener, and a null argument is stored as given.
        this.adEventListener = adEventListener;
    }

    @Override
    public final void setPublisherAdViewOptions(PublisherAdViewOptions publisherAdViewOptions) throws RemoteException {

    }

    @Override
    public final void setAdManagerAdViewOptions(AdManagerAdViewOptions adManagerAdViewOptions) throws RemoteException {

    }

    @Override
    public final void setCorrelator(zzbpp correlator) throws RemoteException {

    }

    @Override
    public final void addNativeAdListener(String str, lz firstListener, iz secondListener) throws RemoteException {

    }

    @Override
    public final void setRewardedCallback(zzbjb rewardedCallback) throws RemoteException {

    }

    @Override
    public final void setAdTypeListener(tz adTypeListener) throws RemoteException {

    }

    @Override
    public final void createAdView(pz adViewListener, zzq adSize) throws RemoteException {

    }

}
