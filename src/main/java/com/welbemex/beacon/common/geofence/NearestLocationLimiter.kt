package com.welbemex.beacon.common.geofence

import android.location.Location
import com.welbemex.beacon.dependencies.LocationRefS

class NearestLocationLimiter(
    val locationSource: LocationRefS,
) {
    // Keeps at most 100 geofences, preferring the ones closest to the current location
    suspend fun limitToNearest(geofencesToAdd: Collection<Geofence>): Collection<Geofence> {
        if (geofencesToAdd.size <= 100) {
            return geofencesToAdd
        }
        // The location is fetched only when trimming is needed, so 100 or fewer geofences never
        // touch the location source.
        val location = locationSource()
        val distanceComparator =
            Comparator<Geofence> { geofence, geofence2 ->
                val geofenceLat = geofence.latitude
                val geofenceLng = geofence.longitude
                val geofence2Lat = geofence2.latitude
                val geofence2Lng = geofence2.longitude

                // distanceBetween writes its result into the first array element, in metres.
                val distance = FloatArray(1)
                Location.distanceBetween(location.latitude, location.longitude, geofenceLat, geofenceLng, distance)
                val distance2 = FloatArray(1)
                Location.distanceBetween(location.latitude, location.longitude, geofence2Lat, geofence2Lng, distance2)

                distance[0].compareTo(distance2[0])
            }
        // Sorting ascending by distance keeps the 100 closest; with 150 inputs, the 50 farthest
        // are dropped.
        return geofencesToAdd
            .sortedWith(distanceComparator)
            .take(100)
    }

    companion object
}
