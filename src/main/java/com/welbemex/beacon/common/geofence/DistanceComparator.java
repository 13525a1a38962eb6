/*
 * Orders GeofenceWithConfig items by how far a fixed Location lies from each geofence boundary, so
 * an ascending sort puts the nearest boundary first. The Location is set at construction and used
 * for every comparison.
 */
package com.welbemex.beacon.common.geofence;

import kotlin.comparisons.ComparisonsKt;

import android.location.Location;

import java.util.Comparator;

public final class DistanceComparator implements Comparator {
    public final NearestLocationLimiter origin;
    public final Location location;

    public DistanceComparator(NearestLocationLimiter nearestLocationLimiter, Location location) {
        this.origin = nearestLocationLimiter;
        this.location = location;
    }

    // Orders geofences by the distance from the location to the geofence edge.
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Both arguments must be GeofenceWithConfig, or these casts throw ClassCastException.
        GeofenceWithConfig geofenceWithConfig = (GeofenceWithConfig) obj;
        Geofence firstGeofence = geofenceWithConfig.geofence;
        double firstLatitude = firstGeofence.latitude;
        double firstLongitude = firstGeofence.longitude;
        Location location = this.location;
        float[] firstResults = new float[3];
        // distanceBetween writes the distance in meters into results[0]; subtracting the radius
        // goes negative inside the fence, e.g. 20 m from the centre of a 100 m fence gives -80,
        // which sorts before a fence 150 m away with radius 100 (50).
        Location.distanceBetween(location.getLatitude(), location.getLongitude(), firstLatitude, firstLongitude, firstResults);
        Float firstDistance = firstResults[0] - geofenceWithConfig.geofence.radius;
        GeofenceWithConfig otherGeofenceWithConfig = (GeofenceWithConfig) obj2;
        Geofence secondGeofence = otherGeofenceWithConfig.geofence;
        double secondLatitude = secondGeofence.latitude;
        double secondLongitude = secondGeofence.longitude;
        float[] secondResults = new float[3];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(), secondLatitude, secondLongitude, secondResults);
        return ComparisonsKt.compareValues(firstDistance, secondResults[0] - otherGeofenceWithConfig.geofence.radius);
    }
}
