/*
 * Turns each emission of the owner's bridge flow into a one-off JobScheduler job, but only while
 * the proximity plugin is stopped. schedule() suspends for as long as that collection runs, so it
 * must be launched in a coroutine that lives as long as scheduling is wanted.
 */
package com.welbemex.beacon.dependencies

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import com.welbemex.beacon.ProximityPluginHost
import com.welbemex.beacon.ProximityPluginService
import com.welbemex.beacon.ProximityState
import com.welbemex.beacon.ResourceIds
import com.welbemex.beacon.UpdateMessagesService
import com.welbemex.beacon.framework.ContextHolder
import logging.ProximityLogging

public class ProximityJobScheduler(
    private val owner: BeaconDependencies,
    private val proximityState: ProximityPluginHost
) {
  public suspend fun schedule() {
    owner.bridge.collect {
      // Emissions that arrive while the plugin is in any other state are dropped without
      // scheduling anything.
      if (proximityState.state == ProximityState.STOPPED) {
        val framework = proximityState.framework.value as ContextHolder

        val service = framework.appContext
        val scheduler = service
            .getSystemService(JobScheduler::class.java)
        // A missing JobScheduler service is only logged, and that emission is skipped.
        if (scheduler == null) {
          ProximityLogging.log(framework, "Unable to get JobScheduler")
        } else {
          // The id is fixed, so scheduling again while a job with that id is still pending
          // replaces the pending job instead of adding a second one.
          val builder = JobInfo
              .Builder(ResourceIds.proximity_service_job_scheduler_id,
                  // The job is the messages fetch (UpdateMessagesService, the app's JobService),
                  // done while the plugin is stopped and cannot fetch them itself.
                  ComponentName(service, UpdateMessagesService::class.java))
              .apply {
                // The job is not persisted, so a reboot drops it.
                setPersisted(false)
                // Both the minimum latency and the deadline are 1 ms, so the job runs almost
                // immediately after it is scheduled.
                setMinimumLatency(1)
                setOverrideDeadline(1)
              }
          val info = builder.build()
          ProximityLogging.log(framework, "Scheduling job")
          scheduler.schedule(info)
        }
      }
    }
  }
}
