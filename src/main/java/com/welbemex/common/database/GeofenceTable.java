/*
 * Holds one geofence row as an immutable value: a required id with a centre and a radius. equals
 * and hashCode agree on all four fields, using Double.compare and Double.hashCode for the doubles,
 * and toString prints a margin-trimmed block.
 */
package com.welbemex.common.database;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class GeofenceTable {
    public final String geofenceId;
    public final double latitude;
    public final double longitude;
    public final double radius;

    public GeofenceTable(String id, double latitude, double longitude, double radius) {
        // The id is stored as geofenceId. A null id throws here, so hashCode can dereference it
        // safely.
        Intrinsics.checkNotNullParameter(id, "id");
        this.geofenceId = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    @Override
    public final String toString() {
        return StringsKt.trimMargin("\n  |GeofenceTable [\n  |  id: " + this.geofenceId + "\n  |  latitude: " + this.latitude + "\n  |  longitude: " + this.longitude
                + "\n  |  radius: " + this.radius + "\n  |]\n  ", "|");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeofenceTable)) {
            return false;
        }
        GeofenceTable geofenceTable = (GeofenceTable) obj;
        if (!Intrinsics.areEqual(this.geofenceId, geofenceTable.geofenceId)) {
            return false;
        }
        // Double.compare rather than == keeps NaN equal to itself, so a row with a NaN coordinate
        // still equals itself.
        if (Double.compare(this.latitude, geofenceTable.latitude) != 0) {
            return false;
        }
        if (Double.compare(this.longitude, geofenceTable.longitude) != 0) {
            return false;
        }
        if (Double.compare(this.radius, geofenceTable.radius) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: id "a" (hash 97) with latitude, longitude and radius all 0.0 gives 97 × 31³ =
        // 2889727.
        return Double.hashCode(this.radius) + ((Double.hashCode(this.longitude) + ((Double.hashCode(this.latitude) + (this.geofenceId.hashCode() * 31)) * 31)) * 31);
    }
}
