// Stand-in for Google Play services' TelemetryData: an API code and a method name, parcelable.
package service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds a single API code and method name, whereas the library's TelemetryData carries a list of
 * method invocations.
 */
public record TelemetryData(int apiCode, String method) implements Parcelable {
    public static final Parcelable.Creator<TelemetryData> CREATOR = new Parcelable.Creator<TelemetryData>() {
        @Override
        public TelemetryData createFromParcel(Parcel in) {
            return new TelemetryData(in.readInt(), in.readString());
        }

        @Override
        public TelemetryData[] newArray(int size) {
            return new TelemetryData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(apiCode);
        out.writeString(method);
    }
}
