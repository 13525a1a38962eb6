/*
 * Value object for a single geofence transition: which geofence, by id, and whether it was
 * entered, exited or dwelt in. equals and hashCode use both fields, so two payloads match only
 * when their id and their type match.
 */
package com.welbemex.beacon.common.geofence;

import kotlin.jvm.internal.Intrinsics;

public final class GeofenceEventPayload {

    public final String geofenceId;

    public final GeofenceEventType eventType;

    public enum GeofenceEventType {
        ENTER,
        EXIT,
        DWELL
    }

    public GeofenceEventPayload(String geofenceId, GeofenceEventType eventType) {
        this.geofenceId = geofenceId;
        this.eventType = eventType;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeofenceEventPayload)) {
            return false;
        }
        GeofenceEventPayload geofenceEventPayload = (GeofenceEventPayload) obj;
        // areEqual accepts a null id on either side; the enum values are compared by identity.
        return Intrinsics.areEqual(this.geofenceId, geofenceEventPayload.geofenceId) && this.eventType == geofenceEventPayload.eventType;
    }

    public final int hashCode() {
        return this.eventType.hashCode() + (this.geofenceId.hashCode() * 31);
    }

    public final String toString() {
        return "GeofenceEventPayload(geofenceId=" + this.geofenceId + ", eventType=" + this.eventType + ")";
    }
}
