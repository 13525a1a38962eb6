/*
 * A two-case result that callers branch on; @JvmField exposes location and error to Java code as
 * plain fields.
 */
package app.location

import android.location.Location

/**
 * Outcome of one location request: a location, or the reason there is none.
 */
sealed class LocationResult {
    data class Success(@JvmField val location: Location) : LocationResult()
    data class Error(@JvmField val error: LocationError) : LocationResult()
}
