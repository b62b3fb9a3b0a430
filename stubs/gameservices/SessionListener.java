/*
 * Stand-in for the online games service's session callback: told when the session changes.
 */
package gameservices;

public interface SessionListener {
    void onSessionChanged();
}
