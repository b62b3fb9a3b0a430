/*
 * Runs TelemetryClient.register under Robolectric against a fake telemetry service that the shadow
 * application binds for one intent. With a package under the services name installed, the data
 * reaches the fake binder and the task completes with a null result. Without that package, no
 * transaction arrives and the task completes with an exception.
 */
package telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import service.TelemetryData;
import service.TelemetryOptions;
import tasks.Task;

@RunWith(RobolectricTestRunner.class)
public class TelemetryClientTest {
    /**
     * Used both as the bound intent's package and as the component's package, so the binding below
     * only resolves for this name.
     */
    private static final String GMS = "com.google.android.gms";
    private final Application app = RuntimeEnvironment.getApplication();
    private final TelemetryData data = new TelemetryData(270, "register");
    /**
     * Set only by the fake binder's onTransact, so it stays null when register never reaches the
     * service; the second test relies on this.
     */
    private TelemetryData received;

    /** Plays the services app's telemetry service: keeps the data of each sendData transaction. */
    @Before
    public void bindTelemetryService() {
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel in, Parcel reply, int flags) {
                // onTransact takes any code, but enforceInterface throws when the caller wrote a
                // different interface token, so a wrongly addressed call is never read.
                in.enforceInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
                received = in.readTypedObject(TelemetryData.CREATOR);
                return true;
            }
        };
        // The shadow binds only an intent with exactly this action and package, so register must
        // build the same intent to reach the binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.gms.common.telemetry.service.START").setPackage(GMS),
                new ComponentName(GMS, "TelemetryService"), service);
    }

    @Test
    public void registerDeliversDataToBoundServiceAndCompletesWithNull() {
        PackageInfo gms = new PackageInfo();
        gms.packageName = GMS;
        gms.setLongVersionCode(203400000);
        // The first test installs this package and the second leaves it out, which is the only
        // difference between their setups.
        shadowOf(app.getPackageManager()).installPackage(gms);

        Task task = new TelemetryClient(app, new TelemetryOptions("test")).register(data);
        // Runs the work queued on the main looper, so binding, the transaction and the task's
        // completion all happen before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        // The parcelled copy the binder read must equal the data passed to register.
        assertEquals(data, received);
        assertTrue(task.isComplete());
        assertNull(task.getResult());
    }

    @Test
    public void registerFailsWithoutTheServicesApp() {
        Task task = new TelemetryClient(app, new TelemetryOptions("test")).register(data);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(received);
        assertTrue(task.isComplete());
        assertNotNull(task.getException());
    }
}
