/*
 * Returns a recent successful location from memory or SharedPreferences, and otherwise asks the
 * LocationRequester for one. A result is served from cache only while the clock shows it is no
 * older than timeoutMillis. load() shares one in-flight request among overlapping callers through
 * a CompletableDeferred, then stores any success as JSON together with its timestamp. Error
 * results are returned but never cached, so the next load() asks again.
 */
package app.location

import android.content.SharedPreferences
import android.location.Location
import android.os.Build
import app.auth.PreferencesSource
import json.JsonHelper.getDouble
import json.JsonHelper.getFloat
import json.JsonHelper.getLong
import json.JsonHelper.getString
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.first
import value.ValueSource

class LocationRepository(
    private val locationProvider: LocationRequester,
    private val locationRequestConfig: LocationRequestConfig,
    private val timeoutMillis: Long,
    private val clock: ValueSource<Long>,
    private val preferencesSource: PreferencesSource<SharedPreferences>,
) {

    private val KEY_PREFIX = "LocationProviderLocationRepository"
    /**
     * Both keys share the prefix so the stored location and its timestamp stay paired.
     */
    private val KEY_LOCATION_RESULT = "$KEY_PREFIX-locationResult"
    private val KEY_TIMESTAMP = "$KEY_PREFIX-timestamp"


    /**
     * Set while a request runs so overlapping load() calls await it instead of starting another
     * one.
     */
    private var pending: CompletableDeferred<LocationResult>? = null
    private var cachedLocation: LocationResultSuccess? = null
    private var lastTimestamp: Long = 0L

    init {
        val prefs = preferencesSource.get()
        // The stored text nests the location fields under "location"; the !! throws if that entry
        // is missing.
        cachedLocation = prefs.getString(KEY_LOCATION_RESULT, null)?.let {
            val realLocation = getString("location", it.parseJson())!!
            val node = realLocation.parseJson()
            val location = Location(getString("provider", node))
            location.apply {
                // Fields absent from the stored JSON fall back to zero.
                accuracy = getFloat("accuracy", node) ?: 0F
                altitude = getDouble("altitude", node) ?: 0.0
                bearing = getFloat("bearing", node) ?: 0F
                elapsedRealtimeNanos = getLong("elapsedRealtimeNanos", node) ?: 0
                latitude = getDouble("latitude", node) ?: 0.0
                longitude = getDouble("longitude", node) ?: 0.0
                speed = getFloat("speed", node) ?: 0F
                time = getLong("time", node) ?: 0

                // These fields are restored only on API levels where they are also written.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    bearingAccuracyDegrees = getFloat("bearingAccuracyDegrees", node) ?: 0F
                    speedAccuracyMetersPerSecond = getFloat("speedAccuracyMetersPerSecond", node) ?: 0F
                    verticalAccuracyMeters = getFloat("verticalAccuracyMeters", node) ?: 0F
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    elapsedRealtimeUncertaintyNanos = getDouble("elapsedRealtimeUncertaintyNanos", node) ?: 0.0
                }
            }
            LocationResultSuccess(location)
        }

        // With no stored timestamp this is 0, so a restored location counts as expired once the
        // clock passes timeoutMillis.
        lastTimestamp = prefs.getLong(KEY_TIMESTAMP, 0)
    }

    fun cached(): LocationResult? {
        val cachedLocation = cachedLocation
        if (cachedLocation != null) {
            val currentTimestamp = clock.get()
            // With timeoutMillis 60_000 and lastTimestamp 1_000, a clock of 61_000 still returns
            // the cache, and 61_001 returns null.
            if (currentTimestamp - lastTimestamp <= timeoutMillis) {
                return cachedLocation
            }
        }
        return null
    }

    suspend fun load(): LocationResult {
        val cached = cached()
        if (cached != null) {
            return cached
        }
        // concurrent callers wait for the request that is already running
        var pending = pending
        if (pending != null) {
            // If the running request throws, waiters receive the same exception.
            return pending.await()
        }
        pending = CompletableDeferred()
        this.pending = pending

        val locationResult = try {
            // Only the first emitted result is used, whether a success or an error, and collection
            // stops after it.
            locationProvider.configureLocation(locationRequestConfig).first()
        } catch (e: Throwable) {
            // pending is cleared first so a later load() starts a new request instead of awaiting
            // the failed one.
            this.pending = null
            pending.completeExceptionally(e)
            throw e
        }
        if (locationResult is LocationResultSuccess) {
            cachedLocation = locationResult
            val currentTimestamp = clock.get()
            lastTimestamp = currentTimestamp

            val prefs = preferencesSource.get()
            // The Kotlin apply groups the edits, and the trailing Editor.apply() writes them
            // asynchronously.
            prefs.edit().apply {
                val location = locationResult.location
                val realLocation = json {
                    "accuracy" to location.accuracy
                    "altitude" to location.altitude
                    "bearing" to location.bearing
                    "elapsedRealtimeNanos" to location.elapsedRealtimeNanos
                    "latitude" to location.latitude
                    "longitude" to location.longitude
                    "provider" to location.provider
                    "speed" to location.speed
                    "time" to location.time
                    // Version-dependent fields are written only where the platform provides them,
                    // matching the checks in init.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        "bearingAccuracyDegrees" to location.bearingAccuracyDegrees
                        "speedAccuracyMetersPerSecond" to location.speedAccuracyMetersPerSecond
                        "verticalAccuracyMeters" to location.verticalAccuracyMeters
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        "elapsedRealtimeUncertaintyNanos" to location.elapsedRealtimeUncertaintyNanos
                    }
                }
                val json = json {
                    "location" to realLocation
                }
                val string = json.toString()
                putString(KEY_LOCATION_RESULT, string)
                putLong(KEY_TIMESTAMP, currentTimestamp)
            }.apply()
        }
        // Cleared before completing, so callers arriving after this point start from the cache or
        // a new request.
        this.pending = null

        pending.complete(locationResult)
        return locationResult
    }
}
