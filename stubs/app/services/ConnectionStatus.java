// Stand-in for Google Play services' ConnectionResult: a connection's status, with an intent
// that resolves it if there is one.
package app.services;

import android.app.PendingIntent;

public record ConnectionStatus(int versionCode, int statusCode, PendingIntent resolution, String message) {
}
