/*
 * Declares the factory calls that the client API binder answers. Each builds one kind of ad object
 * from a RemoteObject wrapper. Most also take an ad size, an ad unit id, a c70 adapter creator and
 * an int version. ClientApiStub maps transaction codes 1 to 17, except 4 and 7, onto these
 * methods, so each parameter list must match the order in which that class reads the Parcel.
 */
package ads.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.c70;
import com.google.android.gms.internal.ads.ce0;
import com.google.android.gms.internal.ads.hg0;
import com.google.android.gms.internal.ads.jy;
import com.google.android.gms.internal.ads.md0;
import com.google.android.gms.internal.ads.na0;
import com.google.android.gms.internal.ads.oy;
import com.google.android.gms.internal.ads.ua0;
import com.google.android.gms.internal.ads.v20;
import com.google.android.gms.internal.ads.x20;

import remote.RemoteObject;

public interface ClientApi extends IInterface {
    ua0 createUnifiedAdapter(RemoteObject wrapper) throws RemoteException;

    /**
     * Transaction code 11 serves this method. It takes three wrappers and no version.
     */
    oy createRewardedAd(RemoteObject firstWrapper, RemoteObject secondWrapper, RemoteObject thirdWrapper) throws RemoteException;

    AdOverlayHandle createAdOverlay(RemoteObject wrapper, c70 adapterCreator, int version) throws RemoteException;

    InterstitialHandle createInterstitialAd(RemoteObject wrapper, String adUnitId, c70 adapterCreator, int version) throws RemoteException;

    /**
     * Transaction code 10 serves this method. It is the only size-taking creator without a c70
     * adapter creator, so no binder is read between adUnitId and version.
     */
    AdViewHandle createBannerAd(RemoteObject wrapper, zzq adSize, String adUnitId, int version) throws RemoteException;

    ce0 createVideoController(RemoteObject wrapper, String adUnitId, c70 adapterCreator, int version) throws RemoteException;

    na0 createMediaView(RemoteObject wrapper, c70 adapterCreator, int version) throws RemoteException;

    AdViewHandle createSearchAd(RemoteObject wrapper, zzq adSize, String adUnitId, c70 adapterCreator, int version) throws RemoteException;

    jy createAdInspector(RemoteObject firstWrapper, RemoteObject secondWrapper) throws RemoteException;

    AdViewHandle createAdLoader(RemoteObject wrapper, zzq adSize, String adUnitId, c70 adapterCreator, int version) throws RemoteException;

    /**
     * Transaction code 16 serves this method. It is the only one that takes a v20 callback, which
     * arrives last, after version.
     */
    x20 createNativeAdLoader(RemoteObject wrapper, c70 adapterCreator, int version, v20 callback) throws RemoteException;

    AdViewHandle createAdManagerBanner(RemoteObject wrapper, zzq adSize, String adUnitId, c70 adapterCreator, int version) throws RemoteException;

    hg0 createAppOpenAd(RemoteObject wrapper, c70 adapterCreator, int version) throws RemoteException;

    md0 createAdOptionsHolder(RemoteObject wrapper, c70 adapterCreator, int version) throws RemoteException;

    /**
     * Transaction code 9 serves this method. It takes only a wrapper and a version.
     */
    NativeAdBuilder createNativeAdBuilder(RemoteObject wrapper, int version) throws RemoteException;
}
