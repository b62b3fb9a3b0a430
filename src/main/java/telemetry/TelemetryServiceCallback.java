/*
 * The remote step of TelemetryClient.register, run with the connected client. It sends the stored
 * data through the client's TelemetryService and then completes the task with a null result.
 * rawClient must be a TelemetryClientImpl and rawSource a TaskResultSource.
 */
package telemetry;

import callbacks.RemoteCall;

import service.ConnectedClient;
import service.TelemetryData;

import tasks.TaskResultSource;

public final class TelemetryServiceCallback implements RemoteCall {
    public final TelemetryData data;

    public TelemetryServiceCallback(TelemetryData data) {
        this.data = data;
    }

    @Override
    public final void execute(Object rawClient, Object rawSource) {
        ConnectedClient client = (TelemetryClientImpl) rawClient;
        TaskResultSource taskSource = (TaskResultSource) rawSource;
        ((TelemetryService) client.getService()).sendData(this.data);
        // Runs only after sendData returns, so an exception from sending leaves the task without a
        // result.
        taskSource.setResult(null);
    }
}
