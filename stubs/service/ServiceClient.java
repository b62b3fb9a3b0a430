// Stand-in for Google Play services' GmsClient: connect checks the services app, binds its
// service for the start action with the request extras and wraps the binder it gets.
package service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.services.ApiAvailability;
import app.services.ConnectionStatus;
import callbacks.ConnectionCallbacks;
import callbacks.ConnectionFailedListener;
import common.Feature;

public abstract class ServiceClient implements ConnectedClient, ServiceConnection {
    private final Context context;
    private final ConnectionCallbacks callbacks;
    private final ConnectionFailedListener failedListener;
    private boolean bound;
    private IInterface service;

    /**
     * The looper, client id and settings are ignored here, whereas GmsClient keeps them and
     * delivers its callbacks through a handler on that looper.
     */
    protected ServiceClient(Context context, Looper looper, int clientId, ClientSettings settings,
            ConnectionCallbacks callbacks, ConnectionFailedListener failedListener) {
        this.context = context;
        this.callbacks = callbacks;
        this.failedListener = failedListener;
    }

    protected abstract String getServiceDescriptor();

    protected abstract String getStartServiceAction();

    protected abstract boolean requiresGooglePlay();

    public abstract int getMinApkVersion();

    protected abstract IInterface createServiceInterface(IBinder binder);

    public abstract Feature[] getRequiredFeatures();

    protected abstract Bundle createRequestExtras();

    @Override
    public void connect() {
        int status = requiresGooglePlay()
                ? new ApiAvailability().checkAvailability(context, getMinApkVersion()) : ApiAvailability.SUCCESS;
        Intent intent = new Intent(getStartServiceAction()).setPackage(ApiAvailability.PACKAGE_NAME)
                .putExtras(createRequestExtras());
        if (status == ApiAvailability.SUCCESS) {
            bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
            status = bound ? ApiAvailability.SUCCESS : ApiAvailability.SERVICE_MISSING;
        }
        if (status != ApiAvailability.SUCCESS) {
            failedListener.onConnectionFailed(new ConnectionStatus(1, status, null, null));
        }
    }

    @Override
    public void disconnect() {
        service = null;
        if (bound) {
            bound = false;
            context.unbindService(this);
        }
    }

    @Override
    public IInterface getService() {
        if (service == null) {
            throw new IllegalStateException("Not connected to " + getServiceDescriptor());
        }
        return service;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = createServiceInterface(binder);
        callbacks.onConnected();
    }

    /**
     * Only drops the service, whereas GmsClient also reports the suspension through its connection
     * callbacks.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }
}
