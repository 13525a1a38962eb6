/*
 * Event that ties one ranged Beacon to the Region it was detected in. equals and hashCode combine
 * both fields, so the same beacon seen in two regions gives two distinct events.
 */
package com.welbemex.beacon.common.beacon;

import kotlin.jvm.internal.Intrinsics;

public final class RangeEvent extends BeaconEvent
{
    public final Beacon beacon;
    public final Region region;

    public RangeEvent(Beacon beacon, Region region)
    {
        this.beacon = beacon;
        this.region = region;
    }

    @Override
    public final boolean equals(Object other)
    {
        if(this == other) return true;
        if (!(other instanceof RangeEvent)) return false;

        RangeEvent o = (RangeEvent) other;

        if(!Intrinsics.areEqual(this.beacon, o.beacon)) return false;
        if(!Intrinsics.areEqual(this.region, o.region)) return false;

        return true;
    }

    @Override
    public final int hashCode()
    {
        // Both fields are dereferenced, so hashing requires a non-null beacon and region.
        int result = beacon.hashCode();
        result *= 31;
        result += region.hashCode();
        return result;
    }

    @Override
    public final String toString()
    {
        return "RangeEventPayload(beacon=" + this.beacon
                + ", region=" + this.region + ")";
    }
}
