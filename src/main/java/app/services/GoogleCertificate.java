/*
 * Base for certificates that compare by content. The constructor requires exactly 25 bytes and
 * keeps only their array hash, while subclasses supply the bytes through getCertificateBytes.
 * equals accepts any CertificateQuery: a hash mismatch rejects it cheaply, otherwise its wrapped
 * bytes are unwrapped and compared element by element. hashCode returns the stored hash, so it
 * stays consistent with equals.
 */
package app.services;

import android.os.RemoteException;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import dynamic.Wrapper;
import dynamic.Wrappers;
import internal.CertificateQuery;
import internal.CertificateQueryBase;
import internal.Checks;

abstract class GoogleCertificate extends CertificateQueryBase {
    private final int bytesHash;

    protected GoogleCertificate(byte[] bytes) {
        // Any other length fails here; for example, a 24-byte array is rejected before any hash is
        // taken.
        Checks.checkArgument(bytes.length == 25);
        this.bytesHash = Arrays.hashCode(bytes);
    }

    /**
     * ISO-8859-1 maps each char from 0 to 255 to exactly one byte, so a string can carry raw byte
     * values. Every Java platform must support this charset, so the catch is never reached in
     * practice.
     */
    protected static byte[] toIso88591Bytes(String value) {
        try {
            return value.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    abstract byte[] getCertificateBytes();

    @Override // CertificateQuery
    public final int getBytesHash() {
        return this.bytesHash;
    }

    @Override
    public final boolean equals(Object obj) {
        Wrapper wrapped;
        if (obj == null || !(obj instanceof CertificateQuery)) {
            return false;
        }
        try {
            CertificateQuery googleCertificatesQuery = (CertificateQuery) obj;
            // Different hashes prove the certificates differ; equal hashes prove nothing, so the
            // full byte comparison follows.
            if (googleCertificatesQuery.getBytesHash() != this.bytesHash) {
                return false;
            }
            wrapped = googleCertificatesQuery.getWrappedBytes();
            if (wrapped == null) {
                return false;
            }
            byte[] otherBytes = (byte[]) Wrappers.unwrap(wrapped);
            return Arrays.equals(getCertificateBytes(), otherBytes);
        } catch (RemoteException e) {
            Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.bytesHash;
    }

    @Override // CertificateQuery
    public final Wrapper getWrappedBytes() {
        return Wrappers.wrap(getCertificateBytes());
    }
}
