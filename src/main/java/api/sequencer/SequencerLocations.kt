package api.sequencer

import app.location.LocationRequestConfig
import app.location.LocationRequester
import app.location.LocationResult
import kotlinx.coroutines.flow.first

/**
 * The device location for the hello and locate-site requests: a fresh one when asked for, and
 * the last one found for requests that must not wait.
 */
class SequencerLocations(
    private val locationRequester: LocationRequester,
    private val locationRequestConfig: LocationRequestConfig,
) {
    @Volatile
    private var lastFound: LocationResult.Success? = null

    /** The last location found, or null when none has been found yet. */
    fun lastKnownLocation(): LocationResult? = lastFound

    /** Asks for the current location; a location found is kept as the last known one. */
    suspend fun location(): LocationResult {
        val result = locationRequester.configureLocation(locationRequestConfig).first()
        if (result is LocationResult.Success) {
            lastFound = result
        }
        return result
    }
}
