package telemetry;

import callbacks.RemoteCall;

import service.ConnectedClient;
import service.TelemetryData;

import tasks.TaskResultSource;

/**
 * Runs the remote call on the connected client: sends the stored data to the service, then
 * completes the task with a null result.
 */
public final class TelemetryServiceCallback implements RemoteCall {
    public final TelemetryData service;

    public TelemetryServiceCallback(TelemetryData service) {
        this.service = service;
    }

    @Override
    public final void execute(Object rawClient, Object rawSource) {
        // The raw client must be a TelemetryClientImpl; any other type fails this cast with
        // ClassCastException.
        ConnectedClient client = (TelemetryClientImpl) rawClient;
        TaskResultSource taskSource = (TaskResultSource) rawSource;
        int flags = TelemetryClient.NO_FLAGS;
        ((TelemetryService) client.getService()).sendData(this.service);
        taskSource.setResult(null);
    }
}
