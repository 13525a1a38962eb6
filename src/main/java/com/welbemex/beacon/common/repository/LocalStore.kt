/*
 * Suspending queries on the locally stored messages, each answering with a list, so they must be
 * called from a coroutine. Times passed to the two lookups are in epoch seconds, so a millisecond
 * clock value must first be divided by 1000 (5000 ms becomes 5).
 */
package com.welbemex.beacon.common.repository

import com.welbemex.beacon.common.beacon.Beacon
import com.welbemex.beacon.common.message.Message

interface LocalStore {
    /**
     * All stored messages.
     */
    suspend fun clearExpired(): List<Message>

    /**
     * Messages linked to the geofence [id]; the display timestamp is in seconds and may be null,
     * otherwise only messages active at that time are returned.
     */
    suspend fun markShown(id: String, timestampOfDisplaySeconds: Long?): List<Message>

    /**
     * Messages linked to the beacon; the scan timestamp is in seconds and may be null, otherwise
     * only messages active at that time are returned.
     */
    suspend fun recordBeaconEvent(beacon: Beacon, scanTimestampSeconds: Long?): List<Message>
}
