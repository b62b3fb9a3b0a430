// Stand-in for Google Play services' call request (TaskApiCall) and its Builder, with the members
// TelemetryClient calls: the RemoteCall, its features and whether to auto-resolve them.
package com.google.android.gms.common.api.internal;

import callbacks.RemoteCall;
import common.Feature;

public final class TaskApiCall {
    public final Feature[] features;
    public final boolean autoResolveMissingFeatures;
    public final RemoteCall remoteCall;

    private TaskApiCall(Feature[] features, boolean autoResolveMissingFeatures, RemoteCall remoteCall) {
        this.features = features;
        this.autoResolveMissingFeatures = autoResolveMissingFeatures;
        this.remoteCall = remoteCall;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Feature[] features = new Feature[0];
        private boolean autoResolveMissingFeatures = true;
        private RemoteCall remoteCall;

        /**
         * The real Builder's setters return the Builder; these return void.
         */
        public void setFeatures(Feature[] features) {
            this.features = features;
        }

        public void setAutoResolveMissingFeatures(boolean autoResolveMissingFeatures) {
            this.autoResolveMissingFeatures = autoResolveMissingFeatures;
        }

        public void run(RemoteCall remoteCall) {
            this.remoteCall = remoteCall;
        }

        /**
         * Unlike the real builder, a missing RemoteCall is not rejected.
         */
        public TaskApiCall build() {
            return new TaskApiCall(features, autoResolveMissingFeatures, remoteCall);
        }
    }
}
