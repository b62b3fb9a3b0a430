/*
 * Re-checks API availability when it receives a message. Only messages whose what equals 1 are
 * acted on: it asks the held ApiAvailability for the current status and posts its error
 * notification when that status is reported as user-resolvable. Any other code is logged as a
 * warning and dropped.
 */
package app.services;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import handlers.BaseHandler;

final class AvailabilityHandler extends BaseHandler {
    private final Context appContext;
    final ApiAvailability availability;

    public AvailabilityHandler(ApiAvailability availability, Context context) {
        // Uses the calling thread's looper, or the main looper when that thread has none, so
        // construction works from any thread.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.availability = availability;
        // The application context is kept instead of the one passed in, so a shorter-lived context
        // such as an activity is not held.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        if (what != 1) {
            Log.w("GoogleApiAvailability", "Don't know how to handle this message: " + what);
            return;
        }
        // Re-check availability and notify when the problem can be resolved by the user
        int status = availability.checkAvailability(this.appContext);
        if (availability.isResolvable(status)) {
            availability.showErrorNotification(this.appContext, status);
        }
    }
}
