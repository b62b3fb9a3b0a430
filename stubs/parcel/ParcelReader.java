// Stand-in for Google Play services' SafeParcelReader. An object is a header and its fields,
// each a header and its value. A header is an int: field id in the low 16 bits, size in bytes of
// what follows in the high 16 bits.
package parcel;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelReader {
    private ParcelReader() {
    }

    /**
     * The header's field id is not checked here, unlike SafeParcelReader.
     */
    public static int readObjectEnd(Parcel parcel) {
        int size = size(readFieldHeader(parcel));
        int end = parcel.dataPosition() + size;
        if (end > parcel.dataSize()) {
            throw new BadParcelableException("Object ends at " + end + ", past the parcel's end");
        }
        return end;
    }

    public static int readFieldHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        return header & 0xFFFF;
    }

    public static int readInt(Parcel parcel, int header) {
        checkSize(header, 4);
        return parcel.readInt();
    }

    public static long readLong(Parcel parcel, int header) {
        checkSize(header, 8);
        return parcel.readLong();
    }

    public static String readString(Parcel parcel, int header) {
        int end = parcel.dataPosition() + size(header);
        String value = size(header) == 0 ? null : parcel.readString();
        parcel.setDataPosition(end);
        return value;
    }

    public static <T> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int end = parcel.dataPosition() + size(header);
        T value = size(header) == 0 ? null : creator.createFromParcel(parcel);
        parcel.setDataPosition(end);
        return value;
    }

    public static void skipField(Parcel parcel, int header) {
        parcel.setDataPosition(parcel.dataPosition() + size(header));
    }

    public static void checkAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Read up to " + parcel.dataPosition() + ", but the object ends at " + end);
        }
    }

    /**
     * In SafeParcelReader, a size of 0xFFFF in the header means the real size follows as an int;
     * this stub takes 0xFFFF as the size.
     */
    private static int size(int header) {
        return header >>> 16;
    }

    private static void checkSize(int header, int expected) {
        if (size(header) != expected) {
            throw new BadParcelableException("Field " + getFieldId(header) + " has size " + size(header) + ", not " + expected);
        }
    }
}
