package com.welbemex.beacon.common.geofence

import android.location.Location

class NearestLocationLimiter(
    val locationSource: suspend () -> Location?,
) {
    // Keeps at most 100 geofences, preferring the ones closest to the current location
    suspend fun limitToNearest(geofencesToAdd: Collection<GeofenceWithConfig>): Collection<GeofenceWithConfig> {
        if (geofencesToAdd.size <= 100) {
            return geofencesToAdd
        }
        // The location is fetched only when trimming is needed, so 100 or fewer geofences never
        // touch the location source.
        val location = locationSource() ?: return geofencesToAdd.take(100)
        // Sorting ascending by the distance to each geofence's edge keeps the 100 closest; with
        // 150 inputs, the 50 farthest are dropped.
        return geofencesToAdd
            .sortedWith(DistanceComparator(this, location))
            .take(100)
    }

    companion object
}
