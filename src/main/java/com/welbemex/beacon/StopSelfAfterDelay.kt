package com.welbemex.beacon

import android.app.job.JobParameters
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.CoroutineScope
import com.welbemex.beacon.dependencies.BeaconRepositoryAccess

/**
 * Fetches messages with a timeout and stops the service afterwards, whether the fetch completed,
 * failed or timed out.
 */
internal class StopSelfAfterDelay(
    private val service: UpdateMessagesService,
    private val jobParameters: JobParameters?
) : suspend (CoroutineScope) -> Unit {
    /** The service's task: launched by [UpdateMessagesService.onStartJob] in its scope. */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            // After 30 seconds withTimeout cancels the sync and throws
            // TimeoutCancellationException, which propagates to the caller once the finally block
            // has run.
            withTimeout(timeMillis = 30000) {
                FetchUpdatesWork(service).run()
            }
        }
        finally {
            // Runs on success, failure and timeout alike, so the service never stays running after
            // this work.
            service.stopSelf()
            service.jobFinished(jobParameters, false)
        }
    }
    
    
    /**
     * Fetches messages through the repository.
     */
    private class FetchUpdatesWork(
        private val service: UpdateMessagesService
    ) {
        suspend fun run() {
            (service.dependencies.value as BeaconRepositoryAccess).repository.sync()
        }
    }
}
