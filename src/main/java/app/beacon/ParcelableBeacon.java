/*
 * A Beacon subclass that Android can rebuild from a Parcel: CREATOR calls the Parcel constructor,
 * which leaves all reading to Beacon, and creates typed arrays.
 */
package app.beacon;

import android.os.Parcel;
import android.os.Parcelable;

import org.altbeacon.beacon.Beacon;

public final class ParcelableBeacon extends Beacon {
    public static final android.os.Parcelable.Creator<ParcelableBeacon> CREATOR = new Parcelable.Creator() {
        @Override
        public final java.lang.Object createFromParcel(Parcel parcel) {
            return new ParcelableBeacon(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new ParcelableBeacon[size];
        }
    };

    @Override
    public final int describeContents() {
        // Returns 0 because no file descriptors or other special objects are flagged.
        return 0;
    }

    public ParcelableBeacon() {
    }

    public ParcelableBeacon(Parcel parcel) {
        super(parcel);
    }
}
