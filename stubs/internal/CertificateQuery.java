// Stand-in for Google Play services' certificate query: a hash and the wrapped bytes, which a
// remote query may fail to give.
package internal;

import android.os.RemoteException;

import dynamic.Wrapper;

public interface CertificateQuery {
    int getBytesHash();

    Wrapper getWrappedBytes() throws RemoteException;
}
