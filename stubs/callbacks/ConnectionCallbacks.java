// Stand-in for Google Play services' ConnectionCallbacks.
package callbacks;

public interface ConnectionCallbacks {
    void onConnected();
}
