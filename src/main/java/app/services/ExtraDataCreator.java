/*
 * Rebuilds ExtraData from a tagged-field Parcel: ids 1, 2 and 3 give the name, int value and long
 * value, and any other id is skipped. Missing fields leave the name null, the int 0 and the long
 * -1, so an absent long reads as -1 rather than 0.
 */
package app.services;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class ExtraDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String name = null;
        long longValue = -1;
        int intValue = 0;
        // Fields are read only up to this end position, so data written after the object is left
        // untouched.
        int end = ParcelReader.readObjectEnd(parcel);
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 1) {
                name = ParcelReader.readString(parcel, header);
            } else if (fieldId == 2) {
                intValue = ParcelReader.readInt(parcel, header);
            } else if (fieldId != 3) {
                ParcelReader.skipField(parcel, header);
            } else {
                longValue = ParcelReader.readLong(parcel, header);
            }
        }
        ParcelReader.checkAtEnd(parcel, end);
        return new ExtraData(name, intValue, longValue);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ExtraData[i];
    }
}
