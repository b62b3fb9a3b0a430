/*
 * Submits telemetry data to a remote service through the ApiClient base. The static block builds
 * one ServiceApi that all instances share, from a client key and a TelemetryClientBuilderFactory,
 * and that factory produces TelemetryClientImpl connections. register wraps the data in a
 * TelemetryServiceCallback, declares the call's features and submits it. The returned Task
 * finishes when the callback sets its result.
 */
package telemetry;

import tasks.Task;

import android.content.Context;

import com.google.android.gms.common.api.internal.TaskApiCall;

import api.ApiClient;
import api.ServiceApi;

import features.TelemetryFeatures;

import service.TelemetryData;
import service.TelemetryLogger;
import service.TelemetryOptions;

public final class TelemetryClient extends ApiClient implements TelemetryLogger {
    public static final int NO_FLAGS = 0;
    private static final ServiceApi.ClientKey clientKey;
    private static final ServiceApi.ClientBuilder clientFactory;
    private static final ServiceApi API;

    static {
        clientKey = new ServiceApi.ClientKey();
        clientFactory = new TelemetryClientBuilderFactory();
        API = new ServiceApi("ClientTelemetry.API", clientFactory, clientKey);
    }

    public TelemetryClient(Context context, TelemetryOptions options) {
        super(context, API, options, ApiClient.Settings.DEFAULT);
    }

    @Override
    public final Task register(TelemetryData data) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setFeatures(TelemetryFeatures.CALL_FEATURES);
        // Missing features are not resolved automatically before the call runs.
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new TelemetryServiceCallback(data));
        return submit(builder.build());
    }
}
