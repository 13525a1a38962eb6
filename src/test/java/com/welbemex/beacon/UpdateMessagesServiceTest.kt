/*
 * Checks that changing the beacon config while the proximity plugin's service is destroyed
 * schedules UpdateMessagesService as a job, and that running that job posts a foreground
 * notification, stops itself after the fetch and reports the job finished. startProximity brings
 * the component up against the stub server, and tearDown stops it and Koin.
 */
package com.welbemex.beacon

import android.app.Notification
import android.app.job.JobScheduler
import com.welbemex.beacon.dependencies.HostDependencies
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.awaitValue
import stubserver.call
import stubserver.stubServer
import welbemex.kurogo.application.KurogoApplication

@RunWith(RobolectricTestRunner::class)
class UpdateMessagesServiceTest {
    @After fun tearDown() { stopProximity(); stopKoin() }

    @Test fun aNewBeaconSetupWhileThePluginIsStoppedFetchesTheMessagesInAForegroundJob() {
        val server = stubServer()
        try {
            val application = RuntimeEnvironment.getApplication() as KurogoApplication
            val component = startProximity()
            // Waits until clearExpired, run through call, returns three items, so the repository
            // has its data before the jobs are cleared.
            awaitValue { call { component.getRepository().clearExpired() }.takeIf { it.size == 3 } }
            // Cancelling every pending job first means the job found below was scheduled by the
            // config change.
            val scheduler = application.getSystemService(JobScheduler::class.java).apply { cancelAll() }
            component.getPluginHost().service.onDestroy() // the system stops the plugin
            HostDependencies.get(application).appConfig().beaconConfig.value = "new beacon setup"
            awaitValue { scheduler.allPendingJobs.firstOrNull { it.service.className == UpdateMessagesService::class.java.name } }
            // the scheduler runs the job
            val service = Robolectric.buildService(UpdateMessagesService::class.java).create().get()
            // Returning true keeps the job open until the service finishes it itself.
            assertTrue(service.onStartJob(null))
            val text = shadowOf(service).lastForegroundNotification.extras.getCharSequence(Notification.EXTRA_TEXT)
            assertTrue(text.toString(), text!!.startsWith("Fetching messages for"))
            awaitValue { shadowOf(service).isStoppedBySelf.takeIf { it } } // once the fetch is done
            // Checked after the service stops itself, so finishing the job is tied to the fetch
            // ending.
            assertTrue(shadowOf(service).isJobFinished) // the scheduler is told the job is done, so it does not stop it
        } finally {
            server.stop()
        }
    }
}
