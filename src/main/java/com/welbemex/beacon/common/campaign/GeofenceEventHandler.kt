/*
 * Handles geofence transition events. Each invocation launches a coroutine on GlobalScope that
 * reads one timestamp and gets the messages for the geofence id from the store's markShown call.
 * It keeps the messages that pass the campaign rules and whose trigger transition matches the
 * event, then hands any that remain to geofenceSettingsProvider. CampaignManager builds this
 * handler and subscribes it to the geofence service's event stream.
 */
package com.welbemex.beacon.common.campaign

import com.welbemex.beacon.common.geofence.GeofenceEventPayload
import com.welbemex.beacon.common.message.Message
import com.welbemex.beacon.common.repository.LocalStore
import com.welbemex.beacon.dependencies.FilterMessages
import com.welbemex.beacon.dependencies.TimestampProvider
import com.welbemex.beacon.dependencies.TrackingIntervalProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.Channel

class GeofenceEventHandler(
    private val campaignDataRepository: LocalStore,
    private val timestampProvider: TimestampProvider,
    private val trackingIntervalProvider: TrackingIntervalProvider,
    private val lastTriggerTimestampReference: (Message) -> Long?,
    private val geofenceSettingsProvider: FilterMessages,
) : (GeofenceEventPayload) -> Unit {
    override fun invoke(payload: GeofenceEventPayload) {
        Channel.debug(this, "Geofence event: id: ${payload.geofenceId}, type: ${payload.eventType}")

        if (GlobalScope.isActive) {
            GlobalScope.launch {
                // One timestamp is read per event, so the store call and the window check use the
                // same value.
                val timestamp = timestampProvider()

                val transitionMessages = queryTransitionMessages(timestamp, payload.geofenceId, payload.eventType)
                if (transitionMessages.isNotEmpty()) {
                    geofenceSettingsProvider(transitionMessages)
                }
            }
        }
    }

    private suspend fun queryTransitionMessages(
        timestamp: Long,
        geofenceId: String,
        eventType: GeofenceEventPayload.GeofenceEventType,
    ): List<Message> {
        return campaignDataRepository.markShown(geofenceId, timestamp)
            .filter {
                // A message stays only if isAllowedByDependency is true and isWithinWindow is
                // false, for this timestamp and the injected last-trigger lookup.
                CampaignRules.isAllowedByDependency(it, trackingIntervalProvider) &&
                    !CampaignRules.isWithinWindow(it, timestamp, lastTriggerTimestampReference)
            }
            .filter {
                // The when covers both transitions, so a message with an EXIT trigger maps to EXIT
                // and is dropped on an ENTER event.
                eventType == when (it.trigger.type) {
                    Message.Trigger.Transition.ENTER -> GeofenceEventPayload.GeofenceEventType.ENTER
                    Message.Trigger.Transition.EXIT -> GeofenceEventPayload.GeofenceEventType.EXIT
                }
            }
    }
}
