// Stand-in for Google Play services' TelemetryLoggingOptions: the API name, sent as extras.
package service;

import android.os.Bundle;

public final class TelemetryOptions {
    private final String api;

    public TelemetryOptions(String api) {
        this.api = api;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (api != null) {
            bundle.putString("api", api);
        }
        return bundle;
    }
}
