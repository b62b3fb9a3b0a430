/*
 * Describes the bound telemetry service connection to the ServiceClient base. It supplies the
 * interface descriptor, the start action, the need for Google Play services, a minimum APK
 * version, the required features and the request extras built from the options.
 * createServiceInterface turns the IBinder into a TelemetryService. TelemetryServiceCallback casts
 * getService() to that type, so it depends on this method.
 */
package telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import callbacks.ConnectionCallbacks;
import callbacks.ConnectionFailedListener;

import common.Feature;

import features.TelemetryFeatures;

import service.ClientSettings;
import service.ServiceClient;
import service.TelemetryOptions;

public final class TelemetryClientImpl extends ServiceClient {
    private final TelemetryOptions options;

    public TelemetryClientImpl(Context context, Looper looper, ClientSettings settings, TelemetryOptions options, ConnectionCallbacks listener, ConnectionFailedListener failedListener) {
        super(context, looper, 270, settings, listener, failedListener);
        this.options = options;
    }

    @Override
    protected final String getServiceDescriptor() {
        // Must match the descriptor passed to queryLocalInterface in createServiceInterface.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    protected final boolean requiresGooglePlay() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        TelemetryService service;
        if (binder == null) {
            service = null;
        } else {
            // When the binder already carries a local TelemetryService, it is used directly;
            // otherwise a new TelemetryService is wrapped around the binder.
            IInterface ii = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            service = ii instanceof TelemetryService ? (TelemetryService) ii : new TelemetryService(binder);
        }
        return service;
    }

    @Override
    public final Feature[] getRequiredFeatures() {
        return TelemetryFeatures.REQUIRED_FEATURES;
    }

    @Override
    protected final Bundle createRequestExtras() {
        // options must not be null here, or this throws NullPointerException.
        return this.options.toBundle();
    }
}
