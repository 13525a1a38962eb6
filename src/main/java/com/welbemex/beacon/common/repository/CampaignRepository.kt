package com.welbemex.beacon.common.repository

import com.welbemex.beacon.common.beacon.Beacon
import com.welbemex.beacon.common.database.beacon.CampaignQueriesImpl
import com.welbemex.beacon.common.message.Message2
import com.welbemex.beacon.common.sqldelight.toBeacon
import com.welbemex.beacon.common.sqldelight.toGeofence
import com.welbemex.beacon.dependencies.ProviderRefL
import com.welbemex.common.database.BeaconDatabase
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

public class CampaignRepository(campaignQueries: CampaignQueriesImpl, private val dependencies: ProviderRefL) : LocalStore {
  private val database: BeaconDatabase = campaignQueries

  /**
   * Database reads run on the IO dispatcher so callers on the main thread are not blocked.
   */
  private val dispatcher = Dispatchers.IO

  override suspend fun recordBeaconEvent(beacon: Beacon, timestampSeconds: Long?) =
      coroutineScope(MatchingMessagesLoader(this, beacon, timestampSeconds))

  override suspend fun markShown(messageId: String, timestampSeconds: Long?) =
      coroutineScope(MessagesLoader(this, messageId, timestampSeconds))

  override suspend fun clearExpired(): List<Message2> =
      coroutineScope {
        // The continuation is resumed only once and only while the job is active, so a cancelled
        // load never resumes and the caller stays suspended until the surrounding scope is
        // cancelled.
        suspendCoroutine { continuation ->
          launch(dispatcher) {
            withDatabase { database ->
              val geofences = database.observeGeofences().executeAsList()
              // Skips mapping every geofence row when cancellation arrived during the query.
              if (!isActive) return@withDatabase
              // Each geofence row becomes one Message2, so a message with several geofence rows
              // appears several times.
              val messages = geofences.map { geofence ->
                val (beacons, geofences) = coroutineScope(MessageRowsLoader(this@CampaignRepository, geofence.messageId))
                Message2(
                    messageId = geofence.messageId,
                    messageType = geofence.messageType,
                    trigger = Message2.Trigger(
                        minimumDateTimestampSeconds = geofence.startTimestampSeconds,
                        maximumDateTimestampSeconds = geofence.endTimestampSeconds,
                        foregroundOnly = geofence.foregroundOnly != 0L,
                        eventTransition = geofence.triggerType ?: Message2.Trigger.Transition.ENTER,
                        maximumDistance2 = geofence.triggerDistanceMeters?.toFloat(),
                        minimumRecurringSeconds = geofence.minimumRecurringSeconds
                    ),
                    content = Message2.Content(
                        title = geofence.title,
                        text = geofence.body,
                        link = geofence.link,
                        imageURL = geofence.imageUrl,
                        imageAltText = geofence.imageDescription
                    ),
                    beacons = beacons.map { it.toBeacon() },
                    geofences = geofences.map { it.toGeofence() }
                )
              }
              // The result is only delivered while the loading job is still active.
              if (isActive) continuation.resume(messages)
            }
          }
        }
      }

  /**
   * The block receives the shared database instance; it does not open or close anything.
   */
  private suspend fun withDatabase(block: suspend (BeaconDatabase) -> Unit) {
    block(database)
  }
}
