// Stand-in for Google Play services' Api: an API's name, client builder and client key.
package api;

import android.content.Context;
import android.os.Looper;

import callbacks.ConnectionCallbacks;
import callbacks.ConnectionFailedListener;
import service.ClientSettings;

public final class ServiceApi {
    final String name;
    final ClientBuilder builder;
    final ClientKey key;

    public ServiceApi(String name, ClientBuilder builder, ClientKey key) {
        this.name = name;
        this.builder = builder;
        this.key = key;
    }

    public static final class ClientKey {
    }

    public abstract static class ClientBuilder {
        public abstract Client buildClient(Context context, Looper looper, ClientSettings settings, Object options,
                ConnectionCallbacks callbacks, ConnectionFailedListener failedListener);
    }

    /** A client of the API's service: connecting reports to the callbacks it was built with. */
    public interface Client {
        void connect();

        void disconnect();
    }
}
