/*
 * Holds one beacon's identifiers and coordinates as a value type that can travel through an
 * Android Parcel. The static create methods go through BeaconCompanion.create, which lowercases
 * the UUID and drops major or minor values outside 1 to 65535. The public constructor and the
 * parcel reader store exactly what they are given. equals and hashCode cover the uuid, both
 * identifiers and both coordinates. writeToParcel and BeaconCreator.createFromParcel must keep the
 * same field order.
 */
package com.welbemex.beacon.common.beacon;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public final class Beacon implements Parcelable
{
    public static final BeaconCompanion Companion = new BeaconCompanion();
    public static final Parcelable.Creator<Beacon> CREATOR = new BeaconCreator();
    /**
     * Non-null, enforced by the constructor; it is lowercased with Locale.ROOT only when the
     * beacon is built through create.
     */
    public final String uuid;
    /**
     * Null when absent, or when create received a value outside 1..65535.
     */
    public final Integer majorIdentifier;
    public final Integer minorIdentifier;
    public final double latitude;
    public final double longitude;
    /**
     * Mutable and not set by the constructor; BeaconCompanion.create assigns it after
     * construction, and the parcel path leaves it null.
     */
    public Float accuracy;

    public Beacon(String uuid, Integer majorId, Integer minorId, double lat,
            double lng)
    {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        this.uuid = uuid;
        this.majorIdentifier = majorId;
        this.minorIdentifier = minorId;
        this.latitude = lat;
        this.longitude = lng;
    }

    @Override
    public final boolean equals(Object other)
    {
        if(this == other) return true;
        if (!(other instanceof Beacon)) return false;

        Beacon o = (Beacon) other;

        // areEqual treats two null identifiers as matching, so beacons without a major or minor
        // can still be equal.
        if(!Intrinsics.areEqual(this.uuid, o.uuid)) return false;
        if(!Intrinsics.areEqual(this.majorIdentifier, o.majorIdentifier)) return false;
        if(!Intrinsics.areEqual(this.minorIdentifier, o.minorIdentifier)) return false;

        // Double.compare is used instead of == so that NaN equals NaN and 0.0 differs from -0.0,
        // which agrees with Double.hashCode below.
        if(!(Double.compare(this.latitude, o.latitude) == 0)) return false;

        if(!(Double.compare(this.longitude, o.longitude) == 0)) return false;


        return true;
    }

    @Override
    public final int hashCode()
    {
        // Uses the usual 31-multiplier fold over the same fields equals checks. A null identifier
        // adds 0, so it hashes like Integer 0.
        int result = uuid.hashCode();
        result *= 31;
        Integer major = this.majorIdentifier;
        result += (major == null ? 0 : major.hashCode());
        result *= 31;
        Integer minor = this.minorIdentifier;
        result += (minor == null ? 0 : minor.hashCode());
        result *= 31;
        result += Double.hashCode(this.latitude);
        result *= 31;
        result += Double.hashCode(this.longitude);
        return result;
    }

    @Override
    public final String toString()
    {
        return "Beacon(uuid=" + this.uuid + ", majorIdentifier=" + this.majorIdentifier
                + ", minorIdentifier=" + this.minorIdentifier + ", latitude="
                + this.latitude + ", longitude=" + this.longitude + ")";
    }

    @Override
    public final int describeContents()
    {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags)
    {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.uuid);

        Integer num;
        // Each nullable identifier is written as a presence flag followed by its value only when
        // present. For example, major 7 writes 1 then 7, while a null major writes only 0.
        // createFromParcel reads the flag to know whether a value follows.
        if((num = this.majorIdentifier) == null)
            out.writeInt(0);
        else{
            out.writeInt(1);
            out.writeInt(num.intValue());
        }

        if((num = this.minorIdentifier) == null)
            out.writeInt(0);
        else{
            out.writeInt(1);
            out.writeInt(num.intValue());
        }
        // Coordinates come last, in the order createFromParcel reads them back.
        out.writeDouble(this.latitude);
        out.writeDouble(this.longitude);
    }

    /**
     * Beacon without coordinates or accuracy, e.g. one rebuilt from a region's identifiers.
     */
    public static Beacon create(String uuid, Integer major, Integer minor) {
        // Mask 0x38 sets bits 8, 0x10 and 0x20, so BeaconCompanion.create replaces lat and lng
        // with 0.0 and accuracy with null; the 0.0 arguments here are overwritten anyway.
        return BeaconCompanion.create(Companion, uuid, major, minor, 0.0D, 0.0D, null, 0x38);
    }

    public static Beacon create(String uuid, Integer major, Integer minor, double lat, double lng) {
        // Mask 0x20 keeps the given coordinates and only forces accuracy to null.
        return BeaconCompanion.create(Companion, uuid, major, minor, lat, lng, null, 0x20);
    }

    public static final class BeaconCompanion {
        public static Beacon create(BeaconCompanion beaconcompanion,
                String uuid, Integer major, Integer minor, double lat, double lng,
                Float accuracy, int mask) {

            // Each set bit in mask replaces the matching argument with its default before
            // normalization, so a caller's lat, lng or accuracy is ignored when its bit is set.
            if ((mask & 8) != 0) lat = 0.0D;
            if ((mask & 0x10) != 0) lng = 0.0D;
            if ((mask & 0x20) != 0) accuracy = null;

            beaconcompanion.getClass();
            Intrinsics.checkNotNullParameter(uuid, "uuid");

            // Locale.ROOT makes the lowercasing independent of the device locale, so the same UUID
            // always normalizes to the same string.
            String normalizedUuid = uuid.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(normalizedUuid, "toLowerCase(...)");

            Integer normalizedMajor;
            // Out-of-range identifiers become null rather than failing: major 0 or 70000 is
            // dropped, while major 12 is kept. The minor check below follows the same rule.
            if (major == null || major.intValue() < 1 || major.intValue() > 65535)
                normalizedMajor = null;
            else
                normalizedMajor = major;

            Integer normalizedMinor;
            if (minor == null || minor.intValue() < 1 || minor.intValue() > 65535)
                normalizedMinor = null;
            else
                normalizedMinor = minor;

            Beacon beacon = new Beacon(normalizedUuid, normalizedMajor, normalizedMinor, lat, lng);
            // Accuracy is not a constructor argument, so it is attached after construction.
            beacon.accuracy = accuracy;
            return beacon;
        }
    }

    public static final class BeaconCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads in the exact order writeToParcel writes: uuid, the flag-prefixed major and
            // minor, then latitude and longitude.
            String uuid = parcel.readString();
            Integer major;
            if (parcel.readInt() == 0){
                major = null;
            } else{
                major = Integer.valueOf(parcel.readInt());
            }
            Integer minor;
            if (parcel.readInt() == 0){
                minor = null;
            } else{
                minor = Integer.valueOf(parcel.readInt());
            }
            double lat = parcel.readDouble();
            double lng = parcel.readDouble();

            // Calls the constructor directly, so the values are not normalized again and accuracy
            // stays null.
            return new Beacon(uuid, major, minor, lat, lng);
        }

        @Override
        public final Object[] newArray(int size) {
            return new Beacon[size];
        }
    }
}
