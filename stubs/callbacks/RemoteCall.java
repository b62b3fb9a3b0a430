// Stand-in for Google Play services' RemoteCall: runs on a connected client, completes the source.
package callbacks;

public interface RemoteCall {
    void execute(Object client, Object source);
}
