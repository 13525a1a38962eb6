/*
 * Reads the messages present at the current timestamp from the repository and turns them into work
 * for two optional handlers: beacon targets for the enter handler and geofence configurations for
 * the exit handler. processCycle fetches once and feeds both handlers from that one snapshot.
 * runEnterCycle and runExitCycle each fetch again and feed one handler.
 */
package com.welbemex.beacon.common.campaign

import com.welbemex.beacon.common.geofence.GeofenceWithConfig
import com.welbemex.beacon.common.message.Message
import com.welbemex.beacon.common.repository.MessageRepository
import logging.Channel
import presence.awaitLatest

class CampaignProcessor(
    val campaignDataRepository: MessageRepository,
    val enterHandler: CampaignManager2?,
    val exitHandler: CampaignManager2?,
    val timestampProvider: () -> Long,
) {
    /**
     * An empty list stops the handler. Otherwise start comes before scheduleCampaigns, so
     * scheduling always follows a start.
     */
    suspend fun notifyHandler(handler: CampaignManager2, messages: List<Any>) {
        if (messages.isEmpty()) {
            handler.stop()
        } else {
            handler.start()
            handler.scheduleCampaigns(messages)
        }
    }

    suspend fun handleEnterMessages(messages: Collection<Message>) {
        // With no enter handler, nothing runs, not even stop.
        val handler = enterHandler ?: return

        // toSet drops duplicate beacons across messages, so two messages sharing one beacon
        // schedule it once.
        val enterMessages: List<Any> =
            messages
                .filter { it.beacons.isNotEmpty() }
                .flatMap { message -> message.beacons }
                .toSet()
                .toList()
        notifyHandler(handler, enterMessages)
    }

    suspend fun awaitPresentMessages(): Collection<Message> {
        val now = timestampProvider()
        // Only the second part of the result is used.
        val (_, present) = campaignDataRepository.awaitLatest(now)
        return present
    }

    suspend fun handleExitMessages(messages: Collection<Message>) {
        val handler = exitHandler ?: return

        // Builds one entry per geofence per message, with no de-duplication. Each entry carries
        // its message's transition and end timestamp.
        val exitMessages: List<Any> =
            messages
                .filter { it.geofences.isNotEmpty() }
                .flatMap { message ->
                    message.geofences.map { geofence ->
                        GeofenceWithConfig(
                            geofence,
                            when (message.trigger.type) {
                                Message.Trigger.Transition.ENTER -> GeofenceWithConfig.GeofenceEntryExit.ENTER
                                Message.Trigger.Transition.EXIT -> GeofenceWithConfig.GeofenceEntryExit.EXIT
                            },
                            message.trigger.endTimestampSeconds,
                        )
                    }
                }
        notifyHandler(handler, exitMessages)
    }

    suspend fun processCycle() {
        val messages = awaitPresentMessages()
        Channel.log(this, "Got ${messages.size} present message(s)")
        // Enter runs before exit, and both see the same messages.
        handleEnterMessages(messages)
        handleExitMessages(messages)
    }

    suspend fun runEnterCycle() {
        val messages = awaitPresentMessages()
        handleEnterMessages(messages)
    }

    suspend fun runExitCycle() {
        val messages = awaitPresentMessages()
        handleExitMessages(messages)
    }
}
