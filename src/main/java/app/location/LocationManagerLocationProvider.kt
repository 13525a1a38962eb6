/*
 * Resolves a location provider for the requested accuracy, checks that the system location service
 * exists, publishes that provider and has it enabled, and otherwise emits a single error result
 * and stops. When every check passes, it registers a listener for updates and forwards them
 * through runWithOptionalTimeout with a 10_000 limit, emitting a TimeoutError result from the
 * timeout branch. While listening, foreground changes from the activity lifecycle monitor pause
 * and resume the listener, and closing the update flow removes it.
 */
package app.location

import android.location.LocationManager
import android.os.Looper
import app.activity.ActivityLifecycleMonitor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.sendBlocking
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import android.location.Location
import app.coroutine.runWithOptionalTimeout
import kotlinx.coroutines.channels.trySendBlocking

class LocationManagerLocationProvider(
    private val activityLifecycleMonitor: ActivityLifecycleMonitor,
    private val enableLocationService: suspend (LocationManager, String) -> Boolean,
) : LocationRequester {

    override fun configureLocation(locationRequestConfig: LocationRequestConfig): Flow<LocationResult> = flow {
        // getSystemService may return null, which the check below turns into a
        // ServiceDisabledError.
        val locationManager = activityLifecycleMonitor.awaitActivity().getSystemService(LocationManager::class.java)
        val provider = when (locationRequestConfig.accuracy) {
            Accuracy.High -> LocationManager.GPS_PROVIDER
            // Balanced and Low both map to the network provider, so they behave the same here.
            Accuracy.Balanced -> LocationManager.NETWORK_PROVIDER
            Accuracy.Low -> LocationManager.NETWORK_PROVIDER
            Accuracy.Passive -> LocationManager.PASSIVE_PROVIDER
        }
        if (locationManager == null) {
            emit(LocationResultError(ServiceDisabledError))
            return@flow
        } else {
            // The error reports every provider the manager publishes alongside the one that was
            // expected.
            if (!locationManager.allProviders.contains(provider)) {
                emit(
                    LocationResultError(
                        ProvidersMissingError(
                            expectedProvider = provider,
                            publishedProviders = locationManager.allProviders
                        )
                    )
                )
                return@flow
            } else {
                if (!locationManager.isProviderEnabled(provider)) {
                    // attempts to enable the service; gives up if that did not succeed
                    val enableServiceJob = enableLocationService(locationManager, provider)
                    if (!enableServiceJob) {
                        emit(LocationResultError(EnableServiceError))
                        return@flow
                    }
                }
            }
        }
        // Each result the update flow yields is emitted downstream; if the timeout branch runs
        // instead, a TimeoutError result is emitted.
        runWithOptionalTimeout(getLocationManagerLocation(locationManager, provider,
            locationRequestConfig), 10_000,
        { emit(it) },
        {emit(LocationResultError(TimeoutError))})
    }

    /**
     * requestLocationUpdates throws SecurityException without location permission, so callers must
     * already hold it.
     */
    @Suppress("MissingPermission")
    private suspend fun getLocationManagerLocation(locationManager: LocationManager,
                                           provider: String,
                                           locationRequestConfig: LocationRequestConfig
    ): Flow<LocationResult> {
        return channelFlow<LocationResult> {
            // The listener is called on the main looper, and trySendBlocking blocks that thread
            // until the channel accepts the result.
            val handler = { location: Location ->
                trySendBlocking(LocationResult.Success(location))
            }
            val locationListener = LocationCallbackAdapter(handler)
            // Updates are requested at most every 60_000 ms and only after moving
            // locationRequestConfig.minDistance.
            locationManager.requestLocationUpdates(
                provider,
                60_000,
                locationRequestConfig.minDistance,
                locationListener,
                Looper.getMainLooper()
            )
            // updates are paused while the app is in the background and resumed in the foreground
            val foregroundMonitorJob = launch {
                activityLifecycleMonitor.foreground.onEach {
                    if (it) {
                        // Registering the same listener again replaces its previous request rather
                        // than adding a second one.
                        locationManager.requestLocationUpdates(
                            provider,
                            60_000,
                            locationRequestConfig.minDistance,
                            locationListener,
                            Looper.getMainLooper()
                        )
                    } else {
                        locationManager.removeUpdates(locationListener)
                    }
                }.launchIn(this)
            }
            // Runs when the collector stops, for example after a caller takes only the first
            // result, so the listener never outlives the flow.
            awaitClose {
                foregroundMonitorJob.cancel()
                locationManager.removeUpdates(locationListener)
            }
        }
    }
}
