/*
 * Coordinates campaign processing. start() subscribes to message-update, fetch-error and location
 * callbacks. On its first run since construction or the last stop(), it also attaches handlers to
 * the beacon and geofence services and collects the invalid-data flow into fetchMessages(). A
 * message update cancels geofences for the new messages, calls start() and launches a
 * CampaignStartJob, and a fetch error either stops everything or books a retry. stop() detaches
 * the stored handlers, stops both services, clears the schedulers and resets the started flag,
 * under the same lock as start()'s one-time setup.
 */
package com.welbemex.beacon.common.campaign

import android.location.Location
import com.welbemex.beacon.common.events.Event
import com.welbemex.beacon.common.framework.exceptions.CodedException
import com.welbemex.beacon.common.message.Message
import com.welbemex.beacon.common.repository.GeofenceScheduler
import com.welbemex.beacon.common.repository.MessageRepository
import com.welbemex.beacon.common.taskscheduling.TaskQueue
import com.welbemex.beacon.common.taskscheduling.UpdateLocalMessagesScheduler
import com.welbemex.beacon.dependencies.BluetoothLeCheck
import com.welbemex.beacon.dependencies.FilterMessages
import com.welbemex.beacon.dependencies.TimestampProvider
import com.welbemex.beacon.dependencies.TrackingIntervalProvider
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.location.LocationSource
import logging.Channel

@Suppress("UNCHECKED_CAST")
class CampaignManager(
    val campaignDataRepository: MessageRepository,
    val triggeredMessageRepository: GeofenceScheduler,
    messageDataInvalidEvent: Flow<Unit>,
    private val messagesUpdatedEvent: Event<Collection<Message>>,
    private val fetchMessagesErrorEvent: Event<CodedException>,
    private val updateLocalMessagesScheduler: UpdateLocalMessagesScheduler,
    internal val proximityServiceStateUpdater: CampaignProcessor,
    internal val proximityServiceStateUpdateScheduler: TaskQueue,
    private val beaconService: CampaignManager2,
    private val geofenceService: CampaignManager2,
    private val locationStream: LocationSource,
    private val trackingIntervalProvider: TrackingIntervalProvider,
    private val timestampProvider: TimestampProvider,
    private val geofenceSettingsProvider: FilterMessages,
    private val enabledFlag: BluetoothLeCheck,
) {
    val messageDataInvalidEvent: Flow<Unit> = messageDataInvalidEvent

    /**
     * CodedException is caught here so a failed sync does not end the collector coroutine started
     * in start(). The later invalid-data events keep triggering fetches.
     */
    private suspend fun fetchMessages() {
        try {
            // The steps run in order, so a CodedException from sync() skips both the processing
            // cycle and the queue poll for that event.
            campaignDataRepository.sync()
            proximityServiceStateUpdater.processCycle()
            proximityServiceStateUpdateScheduler.pollNext()
        } catch (e: CodedException) {
            // Failures are ignored here
        }
    }

    private fun onFetchMessagesError(e: CodedException) {
        Channel.error(null, this, "Error fetching messages: ${e.message}")
        // Codes 400 to 499 shut the manager down, so a 404 calls stop(). Any other code, such as
        // 503, books a retry 60 * 60 = 3600 seconds out, in the same seconds unit as the four-hour
        // refresh below.
        if (e.code in 400..499) {
            stop()
        } else {
            updateLocalMessagesScheduler.scheduleUpdate(60L * 60L) // Retry in one hour
        }
    }

    internal fun onUpdateMessages(messages: Collection<Message>) {
        // start() runs first so that, after a stop(), the services and handlers are set up again
        // before the new messages are handled. When the manager is already started, its guarded
        // block is skipped.
        start()
        triggeredMessageRepository.cancelGeofences(messages)

        GlobalScope.launch {
            // The job runs on GlobalScope, so this method books the next refresh without waiting
            // for the job to finish.
            CampaignStartJob(this@CampaignManager).run()
        }

        // The delay is in seconds, so 4 * 60 * 60 = 14400 seconds puts the next refresh four
        // hours out.
        val nextUpdateDelay = 4L * 60L * 60L // Schedule next update in 4 hours
        updateLocalMessagesScheduler.scheduleUpdate(nextUpdateDelay)
    }

    private fun onChangeLocation(location: Location) {
        GlobalScope.launch {
            CampaignLoadJob(this@CampaignManager).run()
        }
    }

    fun start() {
        Channel.debug(this, "start()")
        messagesUpdatedEvent.subscribe(::onUpdateMessages)
        fetchMessagesErrorEvent.subscribe(::onFetchMessagesError)
        locationStream.observe(::onChangeLocation)

        synchronized(this) {
            // The lock and compareAndSet let only the first start() after construction or stop()
            // attach the service handlers and launch the invalid-data collector.
            if (started.compareAndSet(false, true)) {
                startBeaconCampaigns()
                startGeofenceCampaigns()

                messageDataInvalidEvent
                    .onEach { fetchMessages() }
                    .launchIn(GlobalScope)
            }
        }
    }

    fun stop() {
        fetchMessagesErrorEvent.unsubscribe(::onFetchMessagesError)
        locationStream.stopObserving(::onChangeLocation)

        synchronized(this) {
            proximityServiceStateUpdateScheduler.clear()
            updateLocalMessagesScheduler.cancel()

            // The stored handler is cast the same way as when it was subscribed, so the same
            // instance is removed. A null task means no handler was ever built.
            beaconCampaignTask?.let {
                beaconService
                    .observeEvents()
                    .unsubscribe(it as (Any) -> Unit)
            }
            beaconService.stop()

            geofenceCampaignTask?.let {
                geofenceService
                    .observeEvents()
                    .unsubscribe(it as (Any) -> Unit)
            }
            geofenceService.stop()

            // Resetting the flag last lets the next start() redo the one-time setup.
            started.set(false)
        }
    }

    /**
     * Holds the subscribed beacon handler so stop() can unsubscribe that exact instance.
     */
    private var beaconCampaignTask: BeaconEventHandler? = null

    private fun startBeaconCampaigns() {
        // Subscribe a beacon event handler only when beacon scanning is enabled
        if (!enabledFlag()) return
        beaconService
            .observeEvents()
            .also {
                val task = BeaconEventHandler(
                    campaignDataRepository,
                    timestampProvider,
                    trackingIntervalProvider,
                    triggeredMessageRepository::computeNextTrigger,
                    geofenceSettingsProvider,
                )
                // The also block stores the handler before subscribe reads it with !!, so this
                // assignment must stay ahead of the subscribe call.
                beaconCampaignTask = task
            }
            // The beacon service posts only BeaconEvents to this stream.
            .subscribe(beaconCampaignTask!! as (Any) -> Unit)
    }

    private var geofenceCampaignTask: GeofenceEventHandler? = null

    private fun startGeofenceCampaigns() {
        // Subscribe a geofence event handler to the geofence service events
        geofenceService
            .observeEvents()
            .also {
                val task = GeofenceEventHandler(
                    campaignDataRepository,
                    timestampProvider,
                    trackingIntervalProvider,
                    triggeredMessageRepository::computeNextTrigger,
                    geofenceSettingsProvider,
                )
                geofenceCampaignTask = task
            }
            // The geofence service posts only GeofenceEventPayloads to this stream.
            .subscribe(geofenceCampaignTask!! as (Any) -> Unit)
    }

    private val started = AtomicBoolean(false)
}
