// Stand-in for Google Play services' availability check: is the services app installed and
// recent enough, and a notification asking the user to fix it.
package app.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;

public class ApiAvailability {
    public static final String PACKAGE_NAME = "com.google.android.gms";
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
    private static final String CHANNEL_ID = "services_availability";

    public int checkAvailability(Context context) {
        // A minimum of 0 accepts any installed version; GoogleApiAvailability checks against its
        // own library version.
        return checkAvailability(context, 0);
    }

    public int checkAvailability(Context context, int minApkVersion) {
        try {
            long version = context.getPackageManager().getPackageInfo(PACKAGE_NAME, 0).getLongVersionCode();
            // Disabled or wrongly signed packages still give SUCCESS here; the real check reports
            // them.
            return version < minApkVersion ? SERVICE_VERSION_UPDATE_REQUIRED : SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return SERVICE_MISSING;
        }
    }

    public boolean isResolvable(int status) {
        return status == SERVICE_MISSING || status == SERVICE_VERSION_UPDATE_REQUIRED;
    }

    public void showErrorNotification(Context context, int status) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Google Play services", NotificationManager.IMPORTANCE_DEFAULT));
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_warning)
                .setContentTitle(status == SERVICE_MISSING ? "Get Google Play services" : "Update Google Play services")
                .setContentText("This app needs Google Play services to run.")
                .build();
        manager.notify(CHANNEL_ID, 0, notification);
    }
}
