/*
 * Describes a beacon region by an id, a UUID, and an optional major and minor identifier, as a
 * value type. Unlike Beacon.create, the constructor neither lowercases the UUID nor range-checks
 * the identifiers. As a result, two regions that differ only in UUID case are not equal. equals
 * and hashCode use all four fields.
 */
package com.welbemex.beacon.common.beacon;

import kotlin.jvm.internal.Intrinsics;

public final class Region
{
    public static final RegionCompanion Companion = new RegionCompanion();
    public final String id;
    public final String beaconUuid;
    /**
     * Stored as given. equals treats two nulls as matching, and hashCode counts null as 0.
     */
    public final Integer beaconMajorId;
    public final Integer beaconMinorId;

    public Region(String id, String beaconUuid, Integer beaconMajorId, Integer beaconMinorId)
    {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(beaconUuid, "beaconUuid");

        this.id = id;
        this.beaconUuid = beaconUuid;
        this.beaconMajorId = beaconMajorId;
        this.beaconMinorId = beaconMinorId;
    }

    @Override
    public final int hashCode()
    {
        int result = this.id.hashCode();
        result *= 31;
        // The fold works out to ((id*31 + uuid)*31 + major)*31 + minor, with each null identifier
        // adding 0.
        result = (result + this.beaconUuid.hashCode()) * 31;
        Integer major = this.beaconMajorId;
        result += (major == null ? 0 : major.hashCode());
        result *= 31;
        Integer minor = this.beaconMinorId;
        result += (minor == null ? 0 : minor.hashCode());
        return result;
    }

    @Override
    public final String toString()
    {
        return "Region(id=" + this.id + ", beaconUuid=" + this.beaconUuid
                + ", beaconMajorId=" + this.beaconMajorId
                + ", beaconMinorId=" + this.beaconMinorId + ")";
    }

    @Override
    public final boolean equals(Object other)
    {
        if(this == other) return true;
        if (!(other instanceof Region)) return false;

        Region o = (Region) other;

        if(!Intrinsics.areEqual(this.id, o.id)) return false;
        if(!Intrinsics.areEqual(this.beaconUuid, o.beaconUuid)) return false;
        if(!Intrinsics.areEqual(this.beaconMajorId, o.beaconMajorId)) return false;
        if(!Intrinsics.areEqual(this.beaconMinorId, o.beaconMinorId)) return false;

        return true;
    }

    public static final class RegionCompanion
    {
    }
}
