/*
 * Rebuilds a ConnectionStatus from a Parcel laid out as a sequence of tagged fields. It first
 * reads where the object ends, then reads field headers until that position and dispatches on each
 * header's field id. Ids 1 to 4 fill the version code, status code, resolution PendingIntent and
 * message. Other ids are skipped, so extra fields do not break reading, and fields that are absent
 * keep their defaults of 0 or null.
 */
package app.services;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class ConnectionResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        int versionCode = 0;
        String message = null;
        PendingIntent pendingIntent = null;
        int statusCode = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 1) {
                versionCode = ParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                statusCode = ParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
            } else if (fieldId != 4) {
                // For example, a field with id 5 is skipped using its header, and the loop
                // continues with the next header.
                ParcelReader.skipField(parcel, header);
            } else {
                message = ParcelReader.readString(parcel, header);
            }
        }
        ParcelReader.checkAtEnd(parcel, end);
        return new ConnectionStatus(versionCode, statusCode, pendingIntent, message);
    }

    @Override
    public final Object[] newArray(int i) {
        // Gives Parcel a typed ConnectionStatus array of length i, all elements null.
        return new ConnectionStatus[i];
    }
}
