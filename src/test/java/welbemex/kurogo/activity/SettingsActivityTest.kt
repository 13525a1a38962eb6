/*
 * Checks the settings screen's build summaries and its logging switch. Turning the switch on
 * stores true, enqueues a LoggingTimeoutWorker and makes Logger write to the log, and running that
 * worker turns logging off again. timeOut runs the worker directly with WorkerParameters built by
 * hand instead of waiting five days for WorkManager, so each test decides when the timeout fires.
 */
package welbemex.kurogo.activity

import android.content.Context
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import logging.Logger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import welbemex.kurogo.fragment.SettingsFragment

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    // WorkManager's instance outlives a test's application: work an earlier test enqueued goes first.
    @Before fun setUp() { WorkManager.getInstance(RuntimeEnvironment.getApplication()).apply { cancelAllWork().result.get(); pruneWork().result.get() } }
    @After fun tearDown() { stopKoin() }

    @Test fun showsBuildSummariesAndLoggingTurnsItselfOffAfterFiveDays() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(app.R.id.settings_container) as SettingsFragment
        // local and 1.0.0 are the build identifier and the version that this build shows as
        // summaries.
        assertEquals("local", fragment.findPreference<Preference>(activity.getString(app.R.string.build_identifier_preference_key))!!.summary)
        assertEquals("1.0.0", fragment.findPreference<Preference>(activity.getString(app.R.string.build_version_preference_key))!!.summary)

        val key = activity.getString(app.R.string.enable_logging_preference_key)
        val logging = fragment.findPreference<SwitchPreferenceCompat>(key)!!
        // performClick switches logging from off to on, which relies on a fresh preference store,
        // and idling then lets the change handler run and enqueue the worker.
        logging.performClick()
        ShadowLooper.idleMainLooper()
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        assertTrue(prefs.getBoolean(key, false))
        // Only ENQUEUED work is counted, with a five second limit. The expected tag list of
        // exactly one class name means that a second enqueued job, or any extra tag, fails the
        // test.
        val enqueued = WorkManager.getInstance(activity).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get(5, TimeUnit.SECONDS)
        assertEquals(listOf(SettingsFragment.LoggingTimeoutWorker::class.java.name), enqueued.flatMap { it.tags })

        assertEquals(ListenableWorker.Result.success(), timeOut(activity))
        assertFalse(prefs.getBoolean(key, true))
    }

    @Test fun theAppsLogIsWrittenWhileLoggingIsOnUntilItTimesOut() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(app.R.id.settings_container) as SettingsFragment
        // written logs the message and then searches ShadowLog for it, so it tells whether Logger
        // let the message through.
        val written = { message: String -> Logger.log(message); ShadowLog.getLogs().any { it.msg == message } }
        assertFalse(written("while off"))
        fragment.findPreference<SwitchPreferenceCompat>(activity.getString(app.R.string.enable_logging_preference_key))!!.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(written("while on"))
        // The result is ignored here, because the first test already checks it, and the looper is
        // drained so the preference change takes effect before logging again.
        timeOut(activity)
        ShadowLooper.idleMainLooper()
        assertFalse(written("after the timeout"))
    }

    /** Runs the logging switch's 5-day timeout, as WorkManager does when it is due. */
    private fun timeOut(context: Context): ListenableWorker.Result {
        val executor = Executors.newSingleThreadExecutor()
        // The arguments are a random id, empty input, no tags, run attempt 1 and generation 0, and
        // the progress and foreground updaters return futures that are never set.
        val parameters = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0,
            executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> SettableFuture.create() }, ForegroundUpdater { _, _, _ -> SettableFuture.create() })
        // The worker gets the application context, which is the kind of context WorkManager itself
        // passes to a worker.
        return SettingsFragment.LoggingTimeoutWorker(context.applicationContext, parameters).doWork()
    }
}
