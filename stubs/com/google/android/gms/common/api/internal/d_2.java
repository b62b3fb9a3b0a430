// Stand-in for Google Play services' call request (TaskApiCall), under the obfuscated names
// TelemetryClient calls: the RemoteCall, its features and whether to auto-resolve them.
package com.google.android.gms.common.api.internal;

import callbacks.RemoteCall;
import common.Feature;

public final class d_2 {
    public final Feature[] features;
    public final boolean autoResolveMissingFeatures;
    public final RemoteCall remoteCall;

    private d_2(Feature[] features, boolean autoResolveMissingFeatures, RemoteCall remoteCall) {
        this.features = features;
        this.autoResolveMissingFeatures = autoResolveMissingFeatures;
        this.remoteCall = remoteCall;
    }

    public static a_2 a() {
        return new a_2();
    }

    public static final class a_2 {
        private Feature[] features = new Feature[0];
        private boolean autoResolveMissingFeatures = true;
        private RemoteCall remoteCall;

        public void d(Feature[] features) {
            this.features = features;
        }

        public void c(boolean autoResolveMissingFeatures) {
            this.autoResolveMissingFeatures = autoResolveMissingFeatures;
        }

        public void b(RemoteCall remoteCall) {
            this.remoteCall = remoteCall;
        }

        public d_2 a() {
            return new d_2(features, autoResolveMissingFeatures, remoteCall);
        }
    }
}
