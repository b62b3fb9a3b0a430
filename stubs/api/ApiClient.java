// Stand-in for Google Play services' GoogleApi: submit builds and connects a client, then runs
// the call's RemoteCall on it; the Task fails if the client cannot connect.
package api;

import android.content.Context;
import android.os.Looper;

import app.services.ConnectionStatus;
import callbacks.ConnectionCallbacks;
import callbacks.ConnectionFailedListener;
import callbacks.RemoteCall;
import com.google.android.gms.common.api.internal.TaskApiCall;
import service.ClientSettings;
import tasks.Task;
import tasks.TaskResultSource;

public class ApiClient {
    private final Context context;
    private final ServiceApi api;
    private final Object options;

    /**
     * The Settings argument is ignored here, unlike GoogleApi, which takes its looper from it.
     */
    public ApiClient(Context context, ServiceApi api, Object options, Settings settings) {
        this.context = context.getApplicationContext();
        this.api = api;
        this.options = options;
    }

    protected Task submit(TaskApiCall call) {
        // Call features go unchecked here, unlike GoogleApi.
        PendingCall pending = new PendingCall(call.remoteCall);
        pending.client = api.builder.buildClient(context, Looper.getMainLooper(), new ClientSettings(), options, pending, pending);
        pending.client.connect();
        return pending.source.getTask();
    }

    /** How calls run; the only one here runs them on the main looper. */
    public static final class Settings {
        public static final Settings DEFAULT = new Settings();

        private Settings() {
        }
    }

    private static final class PendingCall implements ConnectionCallbacks, ConnectionFailedListener {
        final RemoteCall remoteCall;
        final TaskResultSource source = new TaskResultSource();
        ServiceApi.Client client;

        PendingCall(RemoteCall remoteCall) {
            this.remoteCall = remoteCall;
        }

        @Override
        public void onConnected() {
            try {
                remoteCall.execute(client, source);
            } catch (RuntimeException e) {
                source.setException(e);
            } finally {
                client.disconnect();
            }
        }

        @Override
        public void onConnectionFailed(ConnectionStatus status) {
            // Play services fails the task with an ApiException; this stub uses
            // IllegalStateException.
            source.setException(new IllegalStateException("Connection failed with status " + status.statusCode()));
        }
    }
}
