package com.welbemex.beacon.common.repository

import com.welbemex.beacon.common.beacon.Beacon
import com.welbemex.beacon.common.database.beacon.BeaconQueries
import com.welbemex.beacon.common.message.Message
import com.welbemex.beacon.common.sqldelight.DatabaseMappersKt
import com.welbemex.common.database.BeaconDatabase
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

public class CampaignRepository(campaignQueries: BeaconQueries, private val dependencies: () -> Long) : LocalStore {
  private val database: BeaconDatabase = campaignQueries

  /**
   * Database reads run on the IO dispatcher so callers on the main thread are not blocked.
   */
  internal val dispatcher = Dispatchers.IO

  override suspend fun recordBeaconEvent(beacon: Beacon, timestampSeconds: Long?) =
      MatchingMessagesLoader(this, beacon, timestampSeconds).load()

  override suspend fun markShown(messageId: String, timestampSeconds: Long?) =
      MessagesLoader(this, messageId, timestampSeconds).load()

  override suspend fun clearExpired(): List<Message> =
      coroutineScope {
        // The continuation is resumed only once and only while the job is active; a cancelled
        // load or a failing query cancels the continuation, so the caller does not stay
        // suspended.
        suspendCancellableCoroutine { continuation ->
          launch(dispatcher) {
            withDatabase { database ->
              val rows = database.getAllMessages().executeAsList()
              // Skips mapping every message row when cancellation arrived during the query.
              if (!isActive) return@withDatabase
              // Each message row becomes one Message, with its linked beacons and geofences.
              val messages = rows.map { row ->
                val (beacons, geofences) = MessageRowsLoader(this@CampaignRepository, row.messageId).load()
                Message(
                    row.messageId,
                    row.messageType,
                    Message.Trigger(
                        row.startTimestampSeconds,
                        row.endTimestampSeconds,
                        row.foregroundOnly != 0L,
                        row.triggerType ?: Message.Trigger.Transition.ENTER,
                        row.triggerDistanceMeters?.toFloat(),
                        row.minimumRecurringSeconds
                    ),
                    Message.Content(
                        row.title,
                        row.body,
                        row.link,
                        row.imageUrl,
                        row.imageDescription
                    ),
                    ArrayList(beacons.map { DatabaseMappersKt.toBeacon(it) }),
                    ArrayList(geofences.map { DatabaseMappersKt.toGeofence(it) })
                )
              }
              // The result is only delivered while the loading job is still active.
              if (isActive) continuation.resume(messages)
            }
          }
        }
      }

  /**
   * The time of the last save in epoch seconds, or null when nothing was saved yet.
   */
  suspend fun getUpdateTime(): Long? =
      withContext(dispatcher) {
        database.getUpdateTime().executeAsOneOrNull()?.timestampSeconds
      }

  /**
   * Replaces the stored messages with [messages] and records the time of the save.
   */
  suspend fun saveMessages(messages: List<Message>) {
    withContext(dispatcher) {
      DatabaseMappersKt.insertMessages(database, messages)
      database.setUpdateTime(dependencies())
    }
  }

  /**
   * The block receives the shared database instance; it does not open or close anything.
   */
  internal suspend fun withDatabase(block: suspend (BeaconDatabase) -> Unit) {
    block(database)
  }
}
