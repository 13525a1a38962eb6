package com.welbemex.beacon.playservicesgeofence

import android.app.PendingIntent
import android.content.Context
import android.os.SystemClock
import com.welbemex.beacon.BootstrapLambda
import com.welbemex.beacon.common.campaign.CampaignManager2
import com.welbemex.beacon.common.geofence.GeofenceWithConfig
import com.welbemex.beacon.common.geofence.NearestLocationLimiter
import com.welbemex.beacon.dependencies.ProviderRefT
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.tasks.TaskExecutors
import com.welbemex.beacon.common.events.Event
import logging.ProximityLogging

/**
 * Campaigns manager implementation reliant on Google Play Services to deliver triggers. Not guaranteed to work
 * without Play Services.
 */
class PlayServicesGeofenceManager(
    context: Context,
    private val geofenceMonitoringFilter: NearestLocationLimiter,
    private val timeSource: ProviderRefT,
) : CampaignManager2 {
    val appContext = context.applicationContext
    /**
     * Client and intent are created lazily, on the first update or stop that needs them.
     */
    private val geofencingClient = lazy(BootstrapLambda(this, 1))
    private val pendingIntent = lazy(GeofencePendingIntentProvider(this))
    private val stateHolder = Event<Any?>()
    private var registeredGeofences: Collection<GeofenceWithConfig>? = null

    companion object {
        fun buildGeofencingRequest(
            manager: PlayServicesGeofenceManager,
            geofences: Collection<GeofenceWithConfig>
        ): GeofencingRequest {
            val list = ArrayList<Geofence>()
            // Read once so every geofence in the request shares the same reference time.
            val now = manager.timeSource.invoke() as Long
            val geofenceList = geofences.map { it.geofence }
            val developerAssigned = geofenceList.distinct()
            // Configs sharing an equal geofence merge into one fence that carries every event type
            // and end time of that group.
            val itemGroups = developerAssigned.associateWith {
                geofences.filter { geoCtx ->
                    geoCtx.geofence == it
                }.map { geofence -> geofence.eventType to geofence.endTimestampSeconds }
            }

            val geofenceArrayList = ArrayList<Geofence>(itemGroups.size)
            for ((key, value) in itemGroups) {
                val entryEventTypes = value.map { it.first }
                val entryRemainSeconds = value.mapNotNull { it.second }
                // The latest end time in a group wins. Entries without one are ignored, and if
                // none has one the fence never expires.
                val entryRemainSeconds1 = entryRemainSeconds.maxOrNull()

                val requestId = key.requestId
                val latitude = key.latitude
                val longitude = key.longitude
                val radius = key.radius

                // Transition bits: entry = 1, exit = 2; entry is used when no event type is given
                val transitionTypes = if (entryEventTypes.isEmpty()) {
                    1
                } else {
                    // OR-ing means duplicate event types are harmless, and ENTER plus EXIT gives
                    // 3.
                    entryEventTypes.fold(0) { acc, t ->
                        acc or when (t) {
                            GeofenceWithConfig.GeofenceEntryExit.ENTER -> 1
                            GeofenceWithConfig.GeofenceEntryExit.EXIT -> 2
                        }
                    }
                }
                // -1 means the geofence never expires; Geofence.Builder adds elapsedRealtime to a
                // positive duration. Seconds become milliseconds: end 1_000_100 with now 1_000_000
                // gives 100_000 ms.
                val expiration = entryRemainSeconds1
                    ?.let { (it - now) * 1000L }
                    ?.let { if (it > 0) it else -1L }
                    ?: -1L

                // The builder checks the request id, coordinates, radius and transition types, and
                // throws on a bad one.
                geofenceArrayList.add(
                    Geofence.Builder()
                        .setRequestId(requestId)
                        .setTransitionTypes(transitionTypes)
                        .setCircularRegion(latitude, longitude, radius)
                        .setExpirationDuration(expiration)
                        .setLoiteringDelay(0)
                        .build()
                )
            }
            list.addAll(geofenceArrayList)
            // An empty geofences collection ends with the builder throwing.
            return GeofencingRequest.Builder().addGeofences(list).setInitialTrigger(1).build()
        }
    }

    override fun observeActiveCampaigns(): Event<Any?> {
        return stateHolder
    }

    override fun scheduleCampaigns(campaigns: Collection<*>) {
        @Suppress("UNCHECKED_CAST")
        val items = campaigns as Collection<GeofenceWithConfig>
        ProximityLogging.log(this, "update() with ${items.size} geofence(s)")

        // update() returns at once. Filtering and registration run later on GlobalScope, so
        // callers can't assume fences are active on return.
        GlobalScope.launch {
            // Narrow the items down to the geofences that should be monitored
            val nearestGeofences = geofenceMonitoringFilter.limitToNearest(items)
            // Serializes concurrent update launches, so comparing and replacing
            // registeredGeofences and re-registering happen as one step.
            synchronized(this@PlayServicesGeofenceManager) {
                // This is collection equality: an unchanged nearest set skips both removal and
                // re-registration.
                if (registeredGeofences != nearestGeofences) {
                    registeredGeofences = nearestGeofences
                    // Remove any old geofences
                    (geofencingClient.value as GeofencingClient).removeGeofences(pendingIntent.value as PendingIntent)
                    // Groups geofences by their unique location properties (unique to logical geofences),
                    // then lists all event types and timeouts for a given geofence.
                    val requestId = buildGeofencingRequest(this@PlayServicesGeofenceManager, nearestGeofences)

                    // Add fresh geofences
                    (geofencingClient.value as GeofencingClient).addGeofences(requestId, pendingIntent.value as PendingIntent).apply {
                        addOnSuccessListener(TaskExecutors.MAIN_THREAD) {
                            ProximityLogging.log(this, "Successfully added geofences")
                        }
                        addOnFailureListener(GeofenceAddListener(this))
                    }
                }
            }
        }
    }

    override fun observeEvents(): Event<Any?> {
        return stateHolder
    }

    override fun start() {
        ProximityLogging.log(this, "start()")
    }

    override fun stop() {
        (geofencingClient.value as GeofencingClient).removeGeofences(pendingIntent.value as PendingIntent)
    }
}
