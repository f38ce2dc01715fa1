/*
 * Delivers the deferred failure for AdClientStub.loadAdRejected. When run, it reads the owner's
 * current listener and, if one is set, calls onAdFailedToLoad(1). Any RemoteException goes to
 * qh0.h with a message instead of escaping run.
 */
package ads.internal;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.qh0;

final class LiteVersionRunnable implements Runnable {
    final AdClientStub owner;

    LiteVersionRunnable(AdClientStub ownerOfThis) {
        this.owner = ownerOfThis;
    }

    @Override
    public final void run() {
        if (AdClientStub.getEventListenerOf(this.owner) != null) {
            try {
                AdClientStub.getEventListenerOf(this.owner).onAdFailedToLoad(1);
            } catch (RemoteException e) {
                qh0.h("Could not notify onAdFailedToLoad event.", e);
            }
        }
    }
}
