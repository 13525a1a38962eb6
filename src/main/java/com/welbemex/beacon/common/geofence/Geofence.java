/*
 * A circular geofence, made of an id, a centre latitude and longitude, and a radius, that Android
 * components can pass to each other as a Parcelable. writeToParcel and the nested creator must
 * keep the same field order. equals and hashCode cover all four fields, so instances work as value
 * keys.
 */
package com.welbemex.beacon.common.geofence;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class Geofence implements Parcelable {

    /**
     * Android looks up this static CREATOR field by name when it rebuilds the object from a
     * parcel.
     */
    public static final Parcelable.Creator<Geofence> CREATOR = new GeofenceCreator();

    public final String requestId;
    public final double latitude;
    public final double longitude;
    public final float radius;

    public Geofence(String requestId, double latitude, double longitude, float radius) {
        this.requestId = requestId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Geofence)) {
            return false;
        }
        Geofence geofence = (Geofence) obj;
        // Double.compare and Float.compare treat NaN as equal to itself and 0.0 as different from
        // -0.0, unlike ==.
        return Intrinsics.areEqual(this.requestId, geofence.requestId) && Double.compare(this.latitude, geofence.latitude) == 0 && Double.compare(this.longitude, geofence.longitude) == 0 && Float.compare(this.radius, geofence.radius) == 0;
    }

    public final int hashCode() {
        // Folds the four field hashes with a 31 multiplier in declaration order, consistent with
        // the fields equals compares.
        return Float.hashCode(this.radius) + ((Double.hashCode(this.longitude) + ((Double.hashCode(this.latitude) + (this.requestId.hashCode() * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "Geofence(requestId=" + this.requestId + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", radius=" + this.radius + ")";
    }

    /**
     * The write order is string, double, double, float, and createFromParcel reads them back in
     * that order; reordering either side would swap latitude and longitude or misread the parcel.
     */
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.requestId);
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
        parcel.writeFloat(this.radius);
    }

    public static final class GeofenceCreator implements Parcelable.Creator {
        public final Object createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the first readDouble becomes latitude and
            // the second longitude, matching writeToParcel.
            return new Geofence(parcel.readString(), parcel.readDouble(), parcel.readDouble(), parcel.readFloat());
        }

        public final Object[] newArray(int size) {
            return new Geofence[size];
        }
    }
}
