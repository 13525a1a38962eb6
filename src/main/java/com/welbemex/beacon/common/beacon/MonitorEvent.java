/*
 * Event that pairs a Region with whether the device is INSIDE or OUTSIDE it. equals and hashCode
 * combine both fields, so two events for the same region with opposite types are not equal.
 */
package com.welbemex.beacon.common.beacon;

import kotlin.jvm.internal.Intrinsics;

public final class MonitorEvent extends BeaconEvent
{
    public final Region region;
    public final MonitorEventType eventType;

    public MonitorEvent(Region region, MonitorEventType eventType)
    {
        this.region = region;
        this.eventType = eventType;
    }

    @Override
    public final boolean equals(Object other)
    {
        if(this == other) return true;
        if (!(other instanceof MonitorEvent)) return false;

        MonitorEvent o = (MonitorEvent) other;

        if(!Intrinsics.areEqual(this.region, o.region)) return false;
        // Enum constants are singletons, so an identity comparison is enough.
        if(!(this.eventType == o.eventType)) return false;

        return true;
    }

    @Override
    public final int hashCode()
    {
        // Both fields are dereferenced here, so hashing requires a non-null region and eventType;
        // the constructor does not check them.
        int result = region.hashCode();
        result *= 31;
        result += eventType.hashCode();
        return result;
    }

    @Override
    public final String toString()
    {
        return "MonitorEventPayload(region=" + this.region
                + ", eventType=" + this.eventType + ")";
    }

    public enum MonitorEventType
    {
        INSIDE,
        OUTSIDE
    }
}
