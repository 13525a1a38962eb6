/*
 * Wraps the location requester with a cache of the last successful fix. location() takes one
 * result from the configured request and stores it when it succeeds. lastKnownLocation() reads
 * that cache without suspending, and falls back to the source's stored fix when the cache is
 * empty.
 */
package api.sequencer

import app.location.LastKnownLocationSource
import app.location.LocationRequestConfig
import app.location.LocationRequester
import app.location.LocationResult
import kotlinx.coroutines.flow.first

/**
 * The device location for the hello and locate-site requests: a fresh one when asked for, and
 * the last one found for requests that must not wait (else the last fix kept on the device).
 */
class SequencerLocations(
    private val locationRequester: LocationRequester,
    private val locationRequestConfig: LocationRequestConfig,
    private val lastKnownSource: LastKnownLocationSource,
) {
    /**
     * Volatile, so a fix stored by location() is seen by lastKnownLocation() on another thread; a
     * failed result never clears it.
     */
    @Volatile
    private var lastFound: LocationResult.Success? = null

    /** The last location found, else the last fix kept, or null when there is none. */
    fun lastKnownLocation(): LocationResult? = lastFound ?: lastKnownSource.lastKnownLocation?.let { LocationResult.Success(it) }

    /** Asks for the current location; a location found is kept as the last known one. */
    suspend fun location(): LocationResult {
        // first() suspends until the flow emits, then cancels the rest of the flow, so each call
        // yields a single result; it throws NoSuchElementException if the flow ends without
        // emitting.
        val result = locationRequester.configureLocation(locationRequestConfig).first()
        if (result is LocationResult.Success) {
            lastFound = result
        }
        return result
    }
}
