/*
 * Decodes incoming client API binder transactions and dispatches them to the abstract ClientApi
 * methods that a subclass implements. o8 chooses a branch by transaction code and reads the
 * arguments from data in a fixed order. It then calls sm.c(data), invokes the matching factory
 * method, writes the no-exception header and the result through sm.f, and returns true. Codes 4
 * and 7 read one binder and reply with null. Any code outside 1 to 17 returns false without
 * touching reply.
 */
package ads.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.b70;
import com.google.android.gms.internal.ads.c70;
import com.google.android.gms.internal.ads.ce0;
import com.google.android.gms.internal.ads.hg0;
import com.google.android.gms.internal.ads.jy;
import com.google.android.gms.internal.ads.md0;
import com.google.android.gms.internal.ads.na0;
import com.google.android.gms.internal.ads.oy;
import com.google.android.gms.internal.ads.rm;
import com.google.android.gms.internal.ads.sm;
import com.google.android.gms.internal.ads.u20;
import com.google.android.gms.internal.ads.ua0;
import com.google.android.gms.internal.ads.v20;
import com.google.android.gms.internal.ads.x20;

import remote.RemoteObject;

public abstract class ClientApiStub extends rm implements ClientApi {
    public ClientApiStub() {
        super("com.google.android.gms.ads.internal.client.IClientApi");
    }

    /**
     * Each branch must read fields in exactly the order the caller wrote them, because a misplaced
     * read shifts every later field. For example, code 3 reads binder, string, binder, int. It has
     * no zzq between the wrapper and adUnitId, unlike codes 1, 2 and 13, which read binder, zzq,
     * string, binder, int.
     */
    @Override
    protected final boolean o8(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Code 1 reads a wrapper, a size, an ad unit id, an adapter creator and a version, and
        // returns an AdViewHandle from createAdLoader.
        if (code == 1) {
            RemoteObject wrapper = RemoteObject.Stub.asInterface(data.readStrongBinder());
            // sm.a receives zzq.CREATOR to rebuild the size, and the cast expects a zzq back.
            zzq adSize = (zzq) sm.a(data, zzq.CREATOR);
            String adUnitId = data.readString();
            // The raw binder is converted to a c70 by b70.p8 before the implementation sees it.
            // The wrappers are converted the same way by RemoteObject.Stub.asInterface.
            c70 adapterCreator = b70.p8(data.readStrongBinder());
            int version = data.readInt();
            // Every branch calls sm.c(data) after its last read and before the implementation
            // runs.
            sm.c(data);
            AdViewHandle createAdLoader = createAdLoader(wrapper, adSize, adUnitId, adapterCreator, version);
            // The no-exception header is written before the result, so the caller reads the
            // exception status first and the result binder after it.
            reply.writeNoException();
            sm.f(reply, createAdLoader);
        } else if (code == 2) {
            RemoteObject wrapper = RemoteObject.Stub.asInterface(data.readStrongBinder());
            zzq adSize = (zzq) sm.a(data, zzq.CREATOR);
            String adUnitId = data.readString();
            c70 adapterCreator = b70.p8(data.readStrongBinder());
            int version = data.readInt();
            sm.c(data);
            AdViewHandle createSearchAd = createSearchAd(wrapper, adSize, adUnitId, adapterCreator, version);
            reply.writeNoException();
            sm.f(reply, createSearchAd);
        } else if (code == 3) {
            RemoteObject wrapper = RemoteObject.Stub.asInterface(data.readStrongBinder());
            String adUnitId = data.readString();
            c70 adapterCreator = b70.p8(data.readStrongBinder());
            int version = data.readInt();
            sm.c(data);
            InterstitialHandle createInterstitialAd = createInterstitialAd(wrapper, adUnitId, adapterCreator, version);
            reply.writeNoException();
            sm.f(reply, createInterstitialAd);
        } else if (code != 4) {
            if (code == 5) {
                // Code 5 reads two wrappers and no version, then passes them to createAdInspector.
                RemoteObject firstWrapper = RemoteObject.Stub.asInterface(data.readStrongBinder());
                RemoteObject secondWrapper = RemoteObject.Stub.asInterface(data.readStrongBinder());
                sm.c(data);
                jy createAdInspector = createAdInspector(firstWrapper, secondWrapper);
                reply.writeNoException();
                sm.f(reply, createAdInspector);
            } else if (code == 6) {
                // Code 6 reads a wrapper, an adapter creator and a version.
                RemoteObject wrapper = RemoteObject.Stub.asInterface(data.readStrongBinder());
                c70 adapterCreator = b70.p8(data.readStrongBinder());
                int version = data.readInt();
                sm.c(data);
                md0 createAdOptionsHolder = createAdOptionsHolder(wrapper, adapterCreator, version);
                reply.writeNoException();
                sm.f(reply, createAdOptionsHolder);
            } else if (code != 7) {
                switch (code) {
                    case 8: {
                        // Code 8 reads a single wrapper and nothing else.
                        RemoteObject wrapper = RemoteObject.Stub.asInterface(data.readStrongBinder());
                        sm.c(data);
                        ua0 createUnifiedAdapter = createUnifiedAdapter(wrapper);
                        reply.writeNoException();
                        sm.f(reply, createUnifiedAdapter);
                        break;
                    }
                    case 9: {
                        // Code 9 reads a wrapper followed directly by a version, with no adapter
                        // creator between them.
                        RemoteObject wrapper = RemoteObject.Stub.asInterface(data.readStrongBinder());
                        int version = data.readInt();
                        sm.c(data);
                        NativeAdBuilder createNativeAdBuilder = createNativeAdBuilder(wrapper, version);
                        reply.writeNoException();
                        sm.f(reply, createNativeAdBuilder);
                        break;
                    }
                    case 10: {
                        // Code 10 uses code 1's layout minus the adapter creator: binder, zzq,
                        // string, int.
                        RemoteObject wrapper = RemoteObject.Stub.asInterface(data.readStrongBinder());
                        zzq adSize = (zzq) sm.a(data, zzq.CREATOR);
                        String adUnitId = data.readString();
                        int version = data.readInt();
                        sm.c(data);
                        AdViewHandle createBannerAd = createBannerAd(wrapper, adSize, adUnitId, version);
                        reply.writeNoException();
                        sm.f(reply, createBannerAd);
                        break;
                    }
                    case 11: {
                        // Code 11 reads three wrappers in a row and no trailing int.
                        RemoteObject firstWrapper = RemoteObject.Stub.asInterface(data.readStrongBinder());
                        RemoteObject secondWrapper = RemoteObject.Stub.asInterface(data.readStrongBinder());
                        RemoteObject thirdWrapper = RemoteObject.Stub.asInterface(data.readStrongBinder());
                        sm.c(data);
                        oy createRewardedAd = createRewardedAd(firstWrapper, secondWrapper, thirdWrapper);
                        reply.writeNoException();
                        sm.f(reply, createRewardedAd);
                        break;
                    }
                    case 12: {
                        // Code 12 uses the same layout as code 3 but dispatches to
                        // createVideoController.
                        RemoteObject wrapper = RemoteObject.Stub.asInterface(data.readStrongBinder());
                        String adUnitId = data.readString();
                        c70 adapterCreator = b70.p8(data.readStrongBinder());
                        int version = data.readInt();
                        sm.c(data);
                        ce0 createVideoController = createVideoController(wrapper, adUnitId, adapterCreator, version);
                        reply.writeNoException();
                        sm.f(reply, createVideoController);
                        break;
                    }
                    case 13: {
                        // Code 13 uses the same layout as code 1 but dispatches to
                        // createAdManagerBanner.
                        RemoteObject wrapper = RemoteObject.Stub.asInterface(data.readStrongBinder());
                        zzq adSize = (zzq) sm.a(data, zzq.CREATOR);
                        String adUnitId = data.readString();
                        c70 adapterCreator = b70.p8(data.readStrongBinder());
                        int version = data.readInt();
                        sm.c(data);
                        AdViewHandle createAdManagerBanner = createAdManagerBanner(wrapper, adSize, adUnitId, adapterCreator, version);
                        reply.writeNoException();
                        sm.f(reply, createAdManagerBanner);
                        break;
                    }
                    case 14: {
                        // Code 14 uses the same layout as code 6 but dispatches to
                        // createAppOpenAd.
                        RemoteObject wrapper = RemoteObject.Stub.asInterface(data.readStrongBinder());
                        c70 adapterCreator = b70.p8(data.readStrongBinder());
                        int version = data.readInt();
                        sm.c(data);
                        hg0 createAppOpenAd = createAppOpenAd(wrapper, adapterCreator, version);
                        reply.writeNoException();
                        sm.f(reply, createAppOpenAd);
                        break;
                    }
                    case 15: {
                        // Code 15 uses the same layout as code 6 but dispatches to
                        // createMediaView.
                        RemoteObject wrapper = RemoteObject.Stub.asInterface(data.readStrongBinder());
                        c70 adapterCreator = b70.p8(data.readStrongBinder());
                        int version = data.readInt();
                        sm.c(data);
                        na0 createMediaView = createMediaView(wrapper, adapterCreator, version);
                        reply.writeNoException();
                        sm.f(reply, createMediaView);
                        break;
                    }
                    case 16: {
                        RemoteObject wrapper = RemoteObject.Stub.asInterface(data.readStrongBinder());
                        c70 adapterCreator = b70.p8(data.readStrongBinder());
                        int version = data.readInt();
                        // Code 16 reads one extra binder after version, and u20.p8 turns it into
                        // the v20 callback.
                        v20 callback = u20.p8(data.readStrongBinder());
                        sm.c(data);
                        x20 createNativeAdLoader = createNativeAdLoader(wrapper, adapterCreator, version, callback);
                        reply.writeNoException();
                        sm.f(reply, createNativeAdLoader);
                        break;
                    }
                    case 17: {
                        // Code 17 uses the same layout as code 6 but dispatches to
                        // createAdOverlay.
                        RemoteObject wrapper = RemoteObject.Stub.asInterface(data.readStrongBinder());
                        c70 adapterCreator = b70.p8(data.readStrongBinder());
                        int version = data.readInt();
                        sm.c(data);
                        AdOverlayHandle createAdOverlay = createAdOverlay(wrapper, adapterCreator, version);
                        reply.writeNoException();
                        sm.f(reply, createAdOverlay);
                        break;
                    }
                    default:
                        // Nothing has been read from data or written to reply on this path, and
                        // the false return marks the code as unhandled.
                        return false;
                }
            } else {
                // unsupported call: consumes the argument and replies with null
                RemoteObject.Stub.asInterface(data.readStrongBinder());
                sm.c(data);
                reply.writeNoException();
                // For code 7, o8 still returns true, so the caller receives a null result instead
                // of an unhandled-code outcome.
                sm.f(reply, null);
            }
        } else {
            // unsupported call: consumes the argument and replies with null
            RemoteObject.Stub.asInterface(data.readStrongBinder());
            sm.c(data);
            reply.writeNoException();
            // Code 4 is treated like code 7: one binder is read and a null result is returned with
            // success.
            sm.f(reply, null);
        }
        // Every handled code reaches this return, including 4 and 7.
        return true;
    }
}
