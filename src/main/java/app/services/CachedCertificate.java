/*
 * Supplies certificate bytes lazily. Subclasses produce them in computeBytes, and
 * getCertificateBytes keeps the result behind a weak reference, computing it again once the
 * garbage collector has cleared it.
 */
package app.services;

import java.lang.ref.WeakReference;

abstract class CachedCertificate extends GoogleCertificate {
    /**
     * A shared reference to null, so the first call always computes.
     */
    private static final WeakReference EMPTY_REF = new WeakReference<Object>(null);
    private WeakReference cachedBytes;

    CachedCertificate(byte[] bytes) {
        super(bytes);
        this.cachedBytes = EMPTY_REF;
    }

    // Bytes are only weakly cached and recomputed once collected
    @Override
    final byte[] getCertificateBytes() {
        byte[] bytes;
        // The lock makes reading and replacing the reference one step, so concurrent callers don't
        // both compute.
        synchronized (this) {
            bytes = (byte[]) this.cachedBytes.get();
            if (bytes == null) {
                bytes = computeBytes();
                this.cachedBytes = new WeakReference(bytes);
            }
        }
        return bytes;
    }

    protected abstract byte[] computeBytes();
}
