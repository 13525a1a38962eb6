/*
 * Registers geofences with Google Play Services for a set of geofence configurations.
 * scheduleCampaigns narrows the input with the limiter on a background coroutine. Under this
 * object's lock, it compares the result with the last registered set, removes the old geofences,
 * builds a request and adds it. buildGeofencingRequest merges every config for one geofence into a
 * single entry. That entry ORs the transition bits and takes the latest end time as its
 * expiration. A failed add clears the remembered set so that an identical later call registers
 * again. stop removes everything added through the shared pending intent.
 */
package com.welbemex.beacon.playservicesgeofence

import logging.ProximityLogging
import com.welbemex.beacon.common.events.Event
import android.app.PendingIntent
import android.content.Context
import android.os.SystemClock
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.location.LocationServices
import com.welbemex.beacon.common.campaign.CampaignManager2
import com.welbemex.beacon.common.geofence.GeofenceWithConfig
import com.welbemex.beacon.common.geofence.NearestLocationLimiter
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.google.android.gms.tasks.TaskExecutors

/**
 * Campaigns manager implementation reliant on Google Play Services to deliver triggers. Not guaranteed to work
 * without Play Services.
 */
class PlayServicesGeofenceManager(
    context: Context,
    private val geofenceMonitoringFilter: NearestLocationLimiter,
    private val timeSource: () -> Long,
) : CampaignManager2 {
    val appContext = context.applicationContext
    /**
     * Both lazies are created on first access to value, which first happens in scheduleCampaigns
     * or stop.
     */
    private val geofencingClient = lazy { LocationServices.getGeofencingClient(appContext) }
    /**
     * Because lazy caches one PendingIntent, removeGeofences in scheduleCampaigns and stop clears
     * exactly the geofences that addGeofences registered with it.
     */
    private val pendingIntent = lazy(GeofencePendingIntentProvider(this))
    private val stateHolder = Event<Any>()
    /**
     * Holds the last set handed to Play Services, or null if nothing is held. It is compared with
     * equals, so a new collection with equal contents skips re-registration.
     */
    private var registeredGeofences: Collection<GeofenceWithConfig>? = null

    companion object {
        fun buildGeofencingRequest(
            manager: PlayServicesGeofenceManager,
            geofences: Collection<GeofenceWithConfig>
        ): GeofencingRequest {
            val list = ArrayList<Geofence>()
            // This value is compared directly with endTimestampSeconds, so timeSource must return
            // seconds on the same clock.
            val now = manager.timeSource()
            val geofenceList = geofences.map { it.geofence }
            val developerAssigned = geofenceList.distinct()
            // Configs whose geofences are equal share one group. For example, ENTER ending at 100
            // and EXIT with no end give one group holding (ENTER, 100) and (EXIT, null).
            val itemGroups = developerAssigned.associateWith {
                geofences.filter { geoCtx ->
                    geoCtx.geofence == it
                }.map { geofence -> geofence.eventType to geofence.endTimestampSeconds }
            }

            val geofenceArrayList = ArrayList<Geofence>(itemGroups.size)
            for ((key, value) in itemGroups) {
                val entryEventTypes = value.map { it.first }
                val entryRemainSeconds = value.mapNotNull { it.second }
                // Null end times are dropped before taking the maximum, so a group whose ends are
                // all null gets null here and never expires.
                val entryRemainSeconds1 = entryRemainSeconds.maxOrNull()
                // A group whose latest end time has already passed is not registered.
                if (entryRemainSeconds1 != null && entryRemainSeconds1 <= now) continue

                val requestId = key.requestId
                val latitude = key.latitude
                val longitude = key.longitude
                val radius = key.radius

                Preconditions.checkNotNull(requestId, "Request ID can't be set to null")
                Preconditions.checkArgument(latitude >= -90.0 && latitude <= 90.0, "Invalid latitude: $latitude")
                Preconditions.checkArgument(longitude >= -180.0 && longitude <= 180.0, "Invalid longitude: $longitude")
                Preconditions.checkArgument(radius > 0, "Invalid radius: $radius")

                // Transition bits: entry = 1, exit = 2; entry is used when no event type is given
                val transitionTypes = if (entryEventTypes.isEmpty()) {
                    Geofence.GEOFENCE_TRANSITION_ENTER
                } else {
                    // ORs the bits together, so the group above gives 3, and repeated event types
                    // leave the value unchanged.
                    entryEventTypes.fold(0) { acc, t ->
                        acc or when (t) {
                            GeofenceWithConfig.GeofenceEntryExit.ENTER -> Geofence.GEOFENCE_TRANSITION_ENTER
                            GeofenceWithConfig.GeofenceEntryExit.EXIT -> Geofence.GEOFENCE_TRANSITION_EXIT
                        }
                    }
                }
                // -1 means the geofence never expires
                val expiration = entryRemainSeconds1
                    ?.let { (it - now) * 1000L }
                    ?.let {
                        // Converts the remaining seconds to milliseconds. With end 100 and now 40
                        // this gives 60000, which is then shifted onto the elapsedRealtime clock.
                        if (it > 0) it else -1L
                    }
                    ?.let {
                        if (it < 0) {
                            -1L
                        } else SystemClock.elapsedRealtime() + it
                    }
                    ?: -1L

                if (transitionTypes == 0) {
                    throw IllegalArgumentException("Transitions types not set.")
                }
                if (expiration == Long.MIN_VALUE) {
                    throw IllegalArgumentException("Expiration not set.")
                }
                val loiteringDelay = 0
                val notificationResponsiveness = 0
                val type = 1.toShort()
                // elapsedRealtime is read twice, so the duration passed can be a few milliseconds
                // shorter than the remaining time computed above.
                geofenceArrayList.add(
                    // The builder takes the time left and adds elapsedRealtime itself.
                    Geofence.Builder()
                        .setRequestId(requestId)
                        .setTransitionTypes(transitionTypes)
                        .setCircularRegion(latitude, longitude, radius)
                        .setExpirationDuration(if (expiration < 0) -1L else expiration - SystemClock.elapsedRealtime())
                        .setLoiteringDelay(loiteringDelay)
                        .setNotificationResponsiveness(notificationResponsiveness)
                        .build()
                )
            }
            geofenceArrayList.forEach {
                Preconditions.checkArgument(it is Geofence, "Geofence must be created using Geofence.Builder.")
                list.add(it)
            }
            // Throws IllegalArgumentException when the input is empty or every group has expired,
            // and scheduleCampaigns catches that case.
            Preconditions.checkArgument(!list.isEmpty(), "No geofence has been added to this request.")
            // With INITIAL_TRIGGER_ENTER, a device already inside a geofence gets an enter alert
            // as soon as it is registered.
            return GeofencingRequest.Builder().setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER).addGeofences(list).build()
        }
    }

    override fun observeActiveCampaigns(): Event<Any> {
        return stateHolder
    }

    override fun scheduleCampaigns(campaigns: Collection<*>) {
        @Suppress("UNCHECKED_CAST")
        val items = campaigns as Collection<GeofenceWithConfig>
        ProximityLogging.log(this, "update() with ${items.size} geofence(s)")

        // Running on GlobalScope keeps limitToNearest off the caller's thread, and the work is not
        // cancelled by any lifecycle.
        GlobalScope.launch {
            // Narrow the items down to the geofences that should be monitored
            val nearestGeofences = geofenceMonitoringFilter.limitToNearest(items)
            // The lock makes the compare-and-replace of registeredGeofences atomic with respect to
            // other updates and to the failure listener.
            synchronized(this@PlayServicesGeofenceManager) {
                if (registeredGeofences != nearestGeofences) {
                    // The new set is stored before building. If building fails, the early return
                    // leaves it stored after the old geofences were removed, so an identical later
                    // call is skipped.
                    registeredGeofences = nearestGeofences
                    // Remove any old geofences
                    geofencingClient.value.removeGeofences(pendingIntent.value as PendingIntent)
                    // Groups geofences by their unique location properties (unique to logical geofences),
                    // then lists all event types and timeouts for a given geofence.
                    val requestId = try {
                        buildGeofencingRequest(this@PlayServicesGeofenceManager, nearestGeofences)
                    } catch (e: IllegalArgumentException) {
                        ProximityLogging.log(this@PlayServicesGeofenceManager, "No geofences added: ${e.message}")
                        return@launch
                    }

                    // Add fresh geofences
                    geofencingClient.value.addGeofences(requestId, pendingIntent.value as PendingIntent)?.apply {
                        addOnSuccessListener(TaskExecutors.MAIN_THREAD, {
                            ProximityLogging.log(this, "Successfully added geofences")
                        })
                        addOnFailureListener(GeofenceAddListener(this))
                        addOnFailureListener {
                            synchronized(this@PlayServicesGeofenceManager) {
                                // The identity check keeps a late failure from an older add from
                                // clearing a newer set registered since then.
                                if (registeredGeofences === nearestGeofences) registeredGeofences = null
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This returns the same Event as observeActiveCampaigns, so both observers share one stream.
     */
    override fun observeEvents(): Event<Any> {
        return stateHolder
    }

    /**
     * Nothing is registered here; registration happens only in scheduleCampaigns.
     */
    override fun start() {
        ProximityLogging.log(this, "start()")
    }

    override fun stop() {
        // registeredGeofences is not reset here, so a later scheduleCampaigns with an equal set
        // does not re-add the removed geofences.
        geofencingClient.value.removeGeofences(pendingIntent.value as PendingIntent)
    }
}
