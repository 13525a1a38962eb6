package com.welbemex.beacon.common.repository

import com.welbemex.beacon.common.message.Message
import com.welbemex.beacon.common.sqldelight.DatabaseMappersKt
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Builds Message objects for the messages found by key, optionally limited by sinceId.
 */
class MessagesLoader(
    private val repository: CampaignRepository,
    private val key: String,
    private val sinceId: Long?
) {
    suspend fun load(): List<Message> {
        return coroutineScope {
            // Same suspend and resume pattern as the other loaders. Cont is resumed only from
            // inside the launched block, or by cancellation of the scope.
            suspendCancellableCoroutine { cont ->
                launch(repository.dispatcher) {
                    repository.withDatabase { db ->
                        val result = db.getMessagesByGeofenceId(key, sinceId).executeAsList()

                        // Skips building messages once cancelled, which also skips the nested
                        // per-message loads.
                        if (!isActive) return@withDatabase
                        val messages = result.map {
                            // Each result row triggers its own MessageRowsLoader, so the number of
                            // queries grows with the number of messages.
                            val (beaconRows, geofenceRows) = MessageRowsLoader(repository, it.queryId).load()
                            Message(
                                /* id = */ it.queryId,
                                /* type = */ it.messageType,
                                /* trigger = */ Message.Trigger(
                                    /* startTimestamp = */ it.startTimestampSeconds,
                                    /* endTimestamp = */ it.endTimestampSeconds,
                                    /* isForegroundOnly = */ it.foregroundOnly != 0L,
                                    /* type = */ it.triggerType ?: Message.Trigger.Transition.ENTER,
                                    /* triggerDistanceMeters = */ it.triggerDistanceMeters?.toFloat(),
                                    /* minimumRecurringSeconds = */ it.minimumRecurringSeconds
                                ),
                                /* content = */ Message.Content(
                                    /* title = */ it.title,
                                    /* body = */ it.body,
                                    /* link = */ it.link,
                                    /* imageUrl = */ it.imageUrl,
                                    /* imageDescription = */ it.imageDescription
                                ),
                                /* beacons = */ ArrayList(beaconRows.map { row -> DatabaseMappersKt.toBeacon(row) }),
                                /* geofences = */ ArrayList(geofenceRows.map { row -> DatabaseMappersKt.toGeofence(row) })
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
