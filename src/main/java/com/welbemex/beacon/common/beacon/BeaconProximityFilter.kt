package com.welbemex.beacon.common.beacon

import android.location.Location

class BeaconProximityFilter(private val locationProvider: suspend () -> Location?) {

    /**
     * If number of beacons exceeds maximum limit of ranged beacons,
     * the beacons are limited by closest distance first
     */
    suspend fun limitByDistance(beacons: Collection<Beacon>): Collection<Beacon> {
        // Sets at or under the cap are returned as given, unsorted, without asking for the current
        // location.
        if (beacons.size <= MAX_RANGED_BEACONS) {
            return beacons
        }
        val location = locationProvider.invoke() ?: return beacons.take(MAX_RANGED_BEACONS)
        return beacons.sortedWith(BeaconDistanceComparator(this, location))
            .take(MAX_RANGED_BEACONS)
    }

    companion object {
        /**
         * Upper bound on how many beacons are kept; with 60 beacons ranged, only the 50 ranked
         * first survive.
         */
        private const val MAX_RANGED_BEACONS = 50
    }
}
