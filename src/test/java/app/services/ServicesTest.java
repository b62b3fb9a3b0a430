/*
 * Runs under Robolectric to check the availability handler, the cancelable dialog fragment, the
 * Parcel creators and certificate equality. Parcels are written by hand in the layout the creators
 * read: an outer field around inner fields, each a length-and-id header followed by its value.
 * Certificates are compared through a subclass that counts how often its bytes are computed, and
 * through CertificateQuery stubs with a chosen hash or a throwing remote call.
 */
package app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.FragmentManager;

import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import dynamic.Wrapper;
import dynamic.Wrappers;
import internal.CertificateQuery;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sends an empty message with the given what and idles the main looper so it is handled. It
     * then returns how many notifications the NotificationManager holds.
     */
    private int sendToHandler(int what) {
        new AvailabilityHandler(new ApiAvailability(), app).sendEmptyMessage(what);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size();
    }

    @Test
    public void handlerPostsErrorNotificationWhenServicesAppIsMissing() {
        assertEquals(1, sendToHandler(1));
    }

    @Test
    public void handlerLogsAndIgnoresOtherMessages() {
        assertEquals(0, sendToHandler(2));
        // The first log line under that tag must end with the what value that was not handled.
        assertTrue(ShadowLog.getLogsForTag("GoogleApiAvailability").get(0).msg.endsWith("message: 2"));
    }

    @Test
    public void fragmentShowsGivenDialogAndForwardsCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = new Dialog(activity);
        DialogInterface[] cancelled = new DialogInterface[1];
        // The listener stores the dialog it receives, so the test can check that the cancel
        // reached it with the same dialog.
        CancelableDialogFragment.newInstance(dialog, d -> cancelled[0] = d).show(new FragmentManager(activity), "error");
        assertTrue(dialog.isShowing());

        dialog.cancel();
        // Idling the main looper lets the cancel callback run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(dialog, cancelled[0]);
    }

    @Test
    public void bareFragmentShowsAnEmptyAlertDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new CancelableDialogFragment().show(new FragmentManager(activity), "error");
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof AlertDialog && shown.isShowing());
    }

    /** Writes a field as ParcelReader reads it: a header (size << 16 | id), then the value. */
    private static void field(Parcel parcel, int id, Consumer<Parcel> value) {
        // A zero is written where the header goes; once the value is written, its length is known
        // and the header is rewritten. For writeInt(3) with id 1, end − header − 4 is 4, so the
        // header is 4 << 16 | 1 = 262145.
        int header = parcel.dataPosition();
        parcel.writeInt(0);
        value.accept(parcel);
        int end = parcel.dataPosition();
        parcel.setDataPosition(header);
        parcel.writeInt((end - header - 4) << 16 | id);
        // Back to the end, so the next field follows the value.
        parcel.setDataPosition(end);
    }

    private static Parcel object(Consumer<Parcel> fields) {
        Parcel parcel = Parcel.obtain();
        field(parcel, 0x4F45, fields);
        // Rewound so the creator reads from the start.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void creatorsDecodeFieldsAndSkipUnknownOnes() {
        PendingIntent intent = PendingIntent.getActivity(app, 0, new Intent("fix"), PendingIntent.FLAG_IMMUTABLE);
        Parcel status = object(p -> {
            field(p, 1, q -> q.writeInt(3));
            // Id 9 is not read by the creator; the result must match as if it were absent, so the
            // reader skips it using its header length.
            field(p, 9, q -> q.writeString("unknown"));
            field(p, 2, q -> q.writeInt(18));
            field(p, 3, q -> intent.writeToParcel(q, 0));
            field(p, 4, q -> q.writeString("update"));
        });
        assertEquals(new ConnectionStatus(3, 18, intent, "update"), new ConnectionResultCreator().createFromParcel(status));

        Parcel extra = object(p -> {
            // Ids arrive out of order, 3, 1, 2, yet map to the long, the string and the int.
            field(p, 3, q -> q.writeLong(7L));
            field(p, 1, q -> q.writeString("name"));
            field(p, 2, q -> q.writeInt(2));
        });
        assertEquals(new ExtraData("name", 2, 7L), new ExtraDataCreator().createFromParcel(extra));
    }

    @Test
    public void absentFieldsKeepTheCreatorsDefaults() {
        Parcel status = object(p -> { });
        assertEquals(new ConnectionStatus(0, 0, null, null), new ConnectionResultCreator().createFromParcel(status));
        Parcel extra = object(p -> { });
        // With no inner fields, the defaults remain: zeros and nulls, and −1 for the extra data's
        // long.
        assertEquals(new ExtraData(null, 0, -1L), new ExtraDataCreator().createFromParcel(extra));
    }

    private static final class Certificate extends CachedCertificate {
        final byte[] bytes;
        int computed;

        Certificate(byte[] bytes) {
            super(bytes);
            this.bytes = bytes;
        }

        @Override
        protected byte[] computeBytes() {
            // Counts calls so the test can see the bytes computed only once.
            computed++;
            return bytes;
        }
    }

    private static byte[] bytes() {
        return GoogleCertificate.toIso88591Bytes("0123456789abcdefghijklmno");
    }

    @Test
    public void certificatesWithSameBytesAreEqualAndComputeOnce() {
        Certificate a = new Certificate(bytes());
        Certificate b = new Certificate(bytes());
        assertEquals(a, b);
        assertEquals(b, a);
        // Across both equals calls, a's bytes are computed once.
        assertEquals(1, a.computed);
    }

    @Test
    public void queryWithOtherHashOrFailingRemoteIsNotEqual() {
        Certificate a = new Certificate(bytes());
        // A hash one higher, or the right hash with a remote call that throws RemoteException,
        // each compare unequal.
        assertNotEquals(a, query(a.getBytesHash() + 1, false));
        assertNotEquals(a, query(a.getBytesHash(), true));
    }

    private static CertificateQuery query(int hash, boolean remoteFails) {
        return new CertificateQuery() {
            @Override
            public int getBytesHash() {
                return hash;
            }

            @Override
            public Wrapper getWrappedBytes() throws RemoteException {
                if (remoteFails) {
                    throw new RemoteException("gone");
                }
                return Wrappers.wrap(bytes());
            }
        };
    }
}
