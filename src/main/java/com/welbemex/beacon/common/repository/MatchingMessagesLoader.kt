/*
 * Loads the messages whose beacon values match one beacon and turns each result row into a Message
 * with its linked beacons and geofences. load runs the query on the repository's dispatcher inside
 * repository.withDatabase. For each row it then calls MessageRowsLoader.load with that row's
 * queryId, so there is one query plus two more per matching message. The caller stays suspended
 * until the launched block resumes it with the mapped list.
 */
package com.welbemex.beacon.common.repository

import com.welbemex.beacon.common.beacon.Beacon
import com.welbemex.beacon.common.message.Message
import com.welbemex.beacon.common.sqldelight.DatabaseMappersKt
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Builds Message objects for the messages that match a single beacon's identifiers, keyed by
 * sinceId.
 */
class MatchingMessagesLoader(
    private val repository: CampaignRepository,
    private val beacon: Beacon,
    private val sinceId: Long?,
) {
    suspend fun load(): List<Message> {
        return coroutineScope {
            suspendCancellableCoroutine { cont ->
                launch(repository.dispatcher) {
                    repository.withDatabase { db ->
                        val result = db.getMessagesByBeaconValues(
                            /* uuid = */ beacon.uuid,
                            /* majorIdentifier = */ beacon.majorIdentifier?.toLong(),
                            /* minorIdentifier = */ beacon.minorIdentifier?.toLong(),
                            /* timestampSeconds = */ sinceId
                        ).executeAsList()
                        // If the scope stopped being active while the query ran, this returns
                        // without mapping or resuming, and the pending continuation ends through
                        // that cancellation.
                        if (!isActive) return@withDatabase
                        val messages = result.map {
                            // Each message's beacon and geofence rows come from a nested
                            // suspending load keyed by queryId, and these loads run one after
                            // another inside map.
                            val (beaconRows, geofenceRows) = MessageRowsLoader(repository, it.queryId).load()
                            // Any nonzero foregroundOnly counts as true, so 1 gives true and 0
                            // gives false. A null triggerType falls back to ENTER, and
                            // triggerDistanceMeters is converted to Float only when present.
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

                        // This second check covers cancellation during the per-message loads. An
                        // empty query result resumes with an empty list.
                        if (isActive) cont.resume(messages)
                    }
                }
            }
        }
    }
}
