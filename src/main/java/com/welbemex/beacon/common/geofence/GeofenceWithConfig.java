/*
 * Pairs a Geofence with the transition to watch for, enter or exit, and an optional end time in
 * seconds. Value equality covers all three fields; DistanceComparator reads only the geofence
 * part.
 */
package com.welbemex.beacon.common.geofence;

import kotlin.jvm.internal.Intrinsics;

public final class GeofenceWithConfig {
    public final GeofenceEntryExit eventType;
    /**
     * Null means no end time; equals and hashCode both accept it.
     */
    public final Long endTimestampSeconds;
    public final Geofence geofence;

    public enum GeofenceEntryExit {
        ENTER,
        EXIT
    }

    public GeofenceWithConfig(Geofence geofence, GeofenceEntryExit geofenceEntryExit, Long endTimestampSeconds) {
        this.geofence = geofence;
        this.eventType = geofenceEntryExit;
        this.endTimestampSeconds = endTimestampSeconds;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeofenceWithConfig)) {
            return false;
        }
        GeofenceWithConfig geofenceWithConfig = (GeofenceWithConfig) obj;
        return Intrinsics.areEqual(this.geofence, geofenceWithConfig.geofence) && this.eventType == geofenceWithConfig.eventType && Intrinsics.areEqual(this.endTimestampSeconds, geofenceWithConfig.endTimestampSeconds);
    }

    public final int hashCode() {
        int hashCode = (this.eventType.hashCode() + (this.geofence.hashCode() * 31)) * 31;
        Long endTimestamp = this.endTimestampSeconds;
        // A null end time adds 0, the same as Long 0 does, so the two hash alike while equals
        // still tells them apart.
        return hashCode + (endTimestamp == null ? 0 : endTimestamp.hashCode());
    }

    public final String toString() {
        return "GeofenceWithConfig(geofence=" + this.geofence + ", eventType=" + this.eventType + ", endTimestampSeconds=" + this.endTimestampSeconds + ")";
    }
}
