/*
 * Signature whose byte form is produced by computeBytes on demand and held only through a weak
 * reference, so the memory can be reclaimed.
 */
package app.common;

import java.lang.ref.WeakReference;

/*package*/
abstract class LazyByteArray extends AbstractSignature {

    /**
     * Every instance starts with a reference whose get returns null, forcing computation on first
     * use.
     */
    private static final WeakReference EMPTY_REF = new WeakReference(null);
    private WeakReference cachedRef = EMPTY_REF;

    LazyByteArray(byte[] bytes) {
        super(bytes);
    }

    // The computed bytes are cached weakly and recomputed once collected.
    @Override
    final byte[] getBytes() {
        synchronized (this) {
            byte[] b = (byte[]) cachedRef.get();
            if (b == null) {
                b = computeBytes();
                cachedRef = new WeakReference(b);
            }
            return b;
        }
    }

    protected abstract byte[] computeBytes();
}
