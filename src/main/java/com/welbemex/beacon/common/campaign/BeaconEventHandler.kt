/*
 * Turns beacon ranging and monitoring events into campaign messages and hands them to the
 * callback. Each event is handled in its own coroutine launched on GlobalScope. A range event
 * looks up ENTER messages for the ranged beacon. An OUTSIDE monitor event looks up EXIT messages
 * only when its region was first recorded INSIDE in the shared set that the mutex guards. Both
 * lookups record the event in the local store at the current time, then keep only the messages
 * that pass the dependency check and are not within their window.
 */
package com.welbemex.beacon.common.campaign

import com.welbemex.beacon.common.beacon.Beacon
import com.welbemex.beacon.common.beacon.BeaconEvent
import com.welbemex.beacon.common.beacon.MonitorEvent
import com.welbemex.beacon.common.beacon.RangeEvent
import com.welbemex.beacon.common.beacon.Region
import com.welbemex.beacon.common.message.Message
import com.welbemex.beacon.common.repository.LocalStore
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.logMessage

class BeaconEventHandler(
    private val campaignDataRepository: LocalStore,
    private val timeSource: () -> Long,
    private val messageFilter: () -> Boolean,
    private val settings: (Message) -> Long?,
    private val callback: (Collection<Message>) -> Unit,
) : (BeaconEvent) -> Unit {

    /**
     * Regions reported INSIDE and not yet exited; read and changed from launched coroutines
     * while holding [insideBeaconsLock].
     */
    private val insideBeacons = mutableSetOf<Region>()
    private val insideBeaconsLock = Mutex()

    override fun invoke(payload: BeaconEvent) {
        if (GlobalScope.isActive) {
            // Each event runs in a separate coroutine, so events can be processed at the same time
            // and callbacks can arrive in any order; this is why insideBeacons is only touched
            // under the lock.
            GlobalScope.launch {
                val messages: Collection<Message>? =
                    when {
                        payload is RangeEvent -> {
                            logMessage("Ranging event: region ${payload.region.id} - beacon: ${payload.beacon}")
                            val beacon = payload.beacon
                            // The time is read once and used both to record the event and for the
                            // window check.
                            val afterTime = timeSource()
                            fetchEnterMessages(beacon, afterTime)
                        }
                        // remove returns true only if the region was present, so it clears the
                        // inside state and picks this branch in one step; an OUTSIDE for a region
                        // never seen INSIDE, or seen again after it already exited, falls through
                        // to else and fetches nothing.
                        payload is MonitorEvent && payload.eventType == MonitorEvent.MonitorEventType.OUTSIDE && insideBeaconsLock.withLock {
                            insideBeacons.remove(payload.region)
                        } -> {
                            val afterTime = timeSource()
                            fetchExitMessages(payload.region, afterTime)
                        }
                        payload is MonitorEvent && payload.eventType == MonitorEvent.MonitorEventType.INSIDE -> {
                            // if an outside/no beacons event is sent without an inside beacons event, we will not look for messages
                            insideBeaconsLock.withLock { insideBeacons.add(payload.region) }
                            null
                        }
                        else -> null
                    }

                // Null means no lookup happened, and an empty list means every message was
                // filtered out; in neither case is the callback called.
                if (messages == null) {
                    return@launch
                }

                if (messages.isNotEmpty()) {
                    callback.invoke(messages)
                }
            }
        }
    }

    private suspend fun fetchEnterMessages(
        beacon: Beacon,
        afterTime: Long
    ): List<Message> {
        val eligibleMessages = campaignDataRepository.recordBeaconEvent(beacon, afterTime)
        val filtered = mutableListOf<Message>()
        for (message in eligibleMessages) {
            // don't send messages if outside the distance threshold (if we know how far we are)
            val messageTransTypes = message.trigger
            val transitionType = messageTransTypes.type
            val maxDistance = messageTransTypes.triggerDistanceMeters
            // An ENTER message is dropped only when it has a non-zero distance limit and the
            // beacon's accuracy is unknown or not below that limit; e.g. with limit 5.0, accuracy
            // 3.2 passes, while 5.0 or null is dropped, and a null or 0.0 limit always passes.
            if (transitionType == Message.Trigger.Transition.ENTER && !(maxDistance != null && maxDistance != 0.0f && (beacon.accuracy == null || beacon.accuracy!! >= maxDistance))) {
                if (CampaignRules.isAllowedByDependency(message, messageFilter)) {
                    // A message is kept only when isWithinWindow returns false for this event time
                    // and the per-message value from settings.
                    if (!CampaignRules.isWithinWindow(
                            message,
                            afterTime,
                            settings
                        )
                    ) {
                        filtered.add(message)
                    }
                }
            }
        }

        return filtered
    }

    private suspend fun fetchExitMessages(region: Region, afterTime: Long): List<Message> {
        // A monitor event carries a region rather than a ranged beacon, so a beacon is built from
        // the region's uuid, major and minor ids to record the exit against.
        val exitBeacon = Beacon.create(
            region.beaconUuid, region.beaconMajorId,
            region.beaconMinorId
        )
        val eligibleMessages = campaignDataRepository.recordBeaconEvent(exitBeacon, afterTime)
        val filtered = mutableListOf<Message>()
        for (message in eligibleMessages) {
            val messageTransTypes = message.trigger
            if (messageTransTypes.type == Message.Trigger.Transition.EXIT) {
                if (CampaignRules.isAllowedByDependency(message, messageFilter)) {
                    if (!CampaignRules.isWithinWindow(
                            message,
                            afterTime,
                            settings
                        )
                    ) {
                        filtered.add(message)
                    }
                }
            }
        }

        return filtered
    }
}
