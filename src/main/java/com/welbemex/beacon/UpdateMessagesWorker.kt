/*
 * Runs as a WorkManager coroutine job that syncs the repository obtained lazily from the proximity
 * component. A sync that returns gives success, and any thrown Exception gives failure, which
 * WorkManager does not retry.
 */
package com.welbemex.beacon

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.welbemex.beacon.dependencies.BeaconRepositoryAccess
import com.welbemex.beacon.dependencies.ProximityComponentHolder

class UpdateMessagesWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    private val dependenciesLazy = lazy {
        ProximityComponentHolder.getComponent(appContext)
    }

    private val dependencies: BeaconRepositoryAccess by dependenciesLazy

    override suspend fun doWork(): Result = try {
        val repo = dependencies.getRepository()
        repo.sync()
        Result.success()
    } catch (e: Exception) {
        Result.failure()
    }
}
