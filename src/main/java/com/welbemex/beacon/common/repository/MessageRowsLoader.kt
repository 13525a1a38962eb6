package com.welbemex.beacon.common.repository

import com.welbemex.common.database.BeaconTable
import com.welbemex.common.database.GeofenceTable
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Loads the beacon and geofence rows linked to one message id, given as key.
 */
class MessageRowsLoader(private val repository: CampaignRepository, private val key: String) {
    suspend fun load(): Pair<List<BeaconTable>, List<GeofenceTable>> {
        return coroutineScope {
            // The calling coroutine stays suspended until cont is resumed. If the scope is
            // cancelled first, resume is skipped and the cancellable continuation ends with that
            // cancellation.
            suspendCancellableCoroutine { cont ->
                launch(repository.dispatcher) {
                    repository.withDatabase { db ->
                        val beaconTables = db.getBeaconsByMessageId(key).executeAsList()
                        val geofenceTables = db.getGeofencesByMessageId(key).executeAsList()

                        // Only resume while the launching scope is still active
                        if (isActive) {
                            cont.resume(Pair(beaconTables, geofenceTables))
                        }
                    }
                }
            }
        }
    }
}
