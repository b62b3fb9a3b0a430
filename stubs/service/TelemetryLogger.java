// Stand-in for Google Play services' TelemetryLoggingClient.
package service;

import tasks.Task;

public interface TelemetryLogger {
    Task register(TelemetryData data);
}
