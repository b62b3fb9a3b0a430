/*
 * Builds the TelemetryClientImpl connection object for the ServiceApi that TelemetryClient uses.
 * The cast needs rawOptions to be a TelemetryOptions or null; any other object throws
 * ClassCastException before the client is built.
 */
package telemetry;

import android.content.Context;
import android.os.Looper;

import api.ServiceApi;

import callbacks.ConnectionCallbacks;
import callbacks.ConnectionFailedListener;

import service.ClientSettings;
import service.TelemetryOptions;

final class TelemetryClientBuilderFactory extends ServiceApi.ClientBuilder {
    TelemetryClientBuilderFactory() {
    }

    @Override
    public final ServiceApi.Client buildClient(Context context, Looper looper, ClientSettings settings, Object rawOptions, ConnectionCallbacks listener, ConnectionFailedListener failedListener) {
        TelemetryOptions options = (TelemetryOptions) rawOptions;
        return new TelemetryClientImpl(context, looper, settings, options, listener, failedListener);
    }
}
