// Stand-in for Google Play services' telemetry features.
package features;

import common.Feature;

public final class TelemetryFeatures {
    public static final Feature CLIENT_TELEMETRY = new Feature("CLIENT_TELEMETRY", 1, -1);
    public static final Feature[] CALL_FEATURES = {CLIENT_TELEMETRY};
    public static final Feature[] REQUIRED_FEATURES = {CLIENT_TELEMETRY};

    private TelemetryFeatures() {
    }
}
