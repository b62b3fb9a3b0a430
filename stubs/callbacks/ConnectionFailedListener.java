// Stand-in for Google Play services' OnConnectionFailedListener.
package callbacks;

import app.services.ConnectionStatus;

public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionStatus status);
}
