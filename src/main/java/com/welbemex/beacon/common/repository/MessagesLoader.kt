package com.welbemex.beacon.common.repository

import com.welbemex.beacon.common.message.Message2
import com.welbemex.beacon.common.sqldelight.toBeacon
import com.welbemex.beacon.common.sqldelight.toGeofence
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Builds Message2 objects for the messages found by key, optionally limited by sinceId.
 */
class MessagesLoader(
    private val repository: CampaignRepository,
    private val key: String,
    private val sinceId: Long?
) {
    suspend fun load(): List<Message2> {
        return coroutineScope {
            // Same suspend and resume pattern as the other loaders. Cont is resumed only from
            // inside the launched block.
            suspendCoroutine { cont ->
                launch(repository.dispatcher) {
                    repository.withDatabase { db ->
                        val result = db.findMessagesByBeacon(key, sinceId).executeAsList()

                        // Skips building messages once cancelled, which also skips the nested
                        // per-message loads.
                        if (!isActive) return@withDatabase
                        val messages = result.map {
                            // Each result row triggers its own MessageRowsLoader, so the number of
                            // queries grows with the number of messages.
                            val (beaconRows, geofenceRows) = MessageRowsLoader(repository, it.queryId).load()
                            Message2(
                                id = it.queryId,
                                trigger = Message2.Trigger(
                                    startTimestampSeconds = it.startTimestampSeconds,
                                    endTimestampSeconds = it.endTimestampSeconds,
                                    isForegroundOnly = it.foregroundOnly != 0L,
                                    type = it.triggerType ?: Message2.Trigger.Transition.ENTER,
                                    triggerDistanceMeters = it.triggerDistanceMeters?.toFloat(),
                                    minimumRecurringSeconds = it.minimumRecurringSeconds
                                ),
                                content = Message2.Content(
                                    title = it.title,
                                    body = it.body,
                                    link = it.link,
                                    imageUrl = it.imageUrl,
                                    imageDescription = it.imageDescription
                                ),
                                type = it.messageType,
                                geofences = geofenceRows.map { row -> row.toGeofence() },
                                beacons = beaconRows.map { row -> row.toBeacon() }
                            )
                        }

                        // Resumes only while active. If cancelled, no result is delivered.
                        if (isActive) cont.resume(messages)
                    }
                }
            }
        }
    }
}
