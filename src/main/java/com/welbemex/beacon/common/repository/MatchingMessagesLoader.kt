package com.welbemex.beacon.common.repository

import com.welbemex.beacon.common.beacon.Beacon
import com.welbemex.beacon.common.message.Message2
import com.welbemex.beacon.common.sqldelight.toBeacon
import com.welbemex.beacon.common.sqldelight.toGeofence
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Builds Message2 objects for the messages that match a single beacon's identifiers, keyed by
 * sinceId.
 */
class MatchingMessagesLoader(
    private val repository: CampaignRepository,
    private val beacon: Beacon,
    private val sinceId: Long?,
) {
    suspend fun load(): List<Message2> {
        return coroutineScope {
            // The work runs on repository.dispatcher. The caller resumes only when a result is
            // delivered through cont.
            suspendCoroutine { cont ->
                launch(repository.dispatcher) {
                    repository.withDatabase { db ->
                        val result = db.queryBeacon(
                            uuid = beacon.uuid,
                            major = beacon.majorIdentifier?.toLong(),
                            minor = beacon.minorIdentifier?.toLong(),
                            sinceId = sinceId
                        ).executeAsList()
                        // After cancellation, stop here before running the per-message row
                        // queries. Cont is then never resumed by this block.
                        if (!isActive) return@withDatabase
                        val messages = result.map {
                            // Each matched message starts one extra nested load, so N messages
                            // cost N further pairs of queries.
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

                        // Resume at most once, and only while the scope is active. A second resume
                        // on the same continuation would throw.
                        if (isActive) cont.resume(messages)
                    }
                }
            }
        }
    }
}
