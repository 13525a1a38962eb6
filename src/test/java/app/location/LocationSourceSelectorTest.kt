/*
 * Checks where the app's location comes from when only the platform LocationManager can supply it,
 * running the app under Robolectric against a local stub server. Each test grants fine location
 * and enables the network provider on the shadow LocationManager, then builds ModuleActivity. The
 * first test sends a fresh fix while a locate-site request waits, then reads the fix back from the
 * sequencer's location repository. The second seeds only a last known fix before launch and
 * inspects the hello request that the server recorded. Koin's global context is stopped after each
 * test, so the next test starts without it.
 */
package app.location

import android.Manifest
import android.location.Location
import android.location.LocationManager
import api.sequencer.ApiSequencer
import java.nio.file.Paths
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.KurogoStubServer
import stubserver.awaitPage
import stubserver.pointAppAt
import welbemex.kurogo.activity.ModuleActivity

@RunWith(RobolectricTestRunner::class)
class LocationSourceSelectorTest {
    @After fun tearDown() { stopKoin() }

    /**
     * Polls at most 200 times, idling the main looper and sleeping 50 ms between checks, so it
     * waits about 10 s. On timeout it returns without failing, which leaves the next assertion to
     * catch it.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 200) { ShadowLooper.idleMainLooper(); if (done()) return; Thread.sleep(50) }
    }

    /** Without Play services the platform's LocationManager feeds the sequencer's locate-site request. */
    @Test fun platformLocationReachesLocateSiteAndStaysAsLastKnown() {
        // Port 8765 (the manifest's KurogoURL) may be held by another test run for a moment.
        val server = (1..600).firstNotNullOf { runCatching { KurogoStubServer(8765, Paths.get("stubs/data")).start() }.onFailure { Thread.sleep(500) }.getOrNull() }
        try {
            val application = RuntimeEnvironment.getApplication()
            shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            val manager = shadowOf(application.getSystemService(LocationManager::class.java))
            manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true) // the sequencer's balanced accuracy asks the network provider
            Robolectric.buildActivity(ModuleActivity::class.java).setup()
            val sequencer = GlobalContext.get().get<ApiSequencer>()
            // The locate-site request is made only after the hello has been answered.
            waitFor { sequencer.helloResponseFlow.value != null }
            // The request runs on Dispatchers.IO so it can suspend while this thread keeps idling
            // the main looper and feeding the location.
            val answer = CoroutineScope(Dispatchers.IO).async { sequencer.requestLocateSite() }
            // The fix is simulated only once a listener is registered on the network provider,
            // because a fix sent earlier would reach no listener.
            waitFor { manager.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isNotEmpty() }
            manager.simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply {
                latitude = 42.37; longitude = -71.11; time = System.currentTimeMillis()
            })
            waitFor { answer.isCompleted }
            // runBlocking only unwraps a result that has already completed; the !! fails the test
            // if the request answered null.
            assertTrue(kotlinx.coroutines.runBlocking { answer.await() }!!.summary.startsWith("The nearest site is Main Campus"))
            // The cast throws, and so fails the test, if the repository holds no successful fix.
            val last = sequencer.locationRepository.value.lastKnownLocation() as LocationResult.Success
            assertEquals(42.37, last.location.latitude, 1e-9)
        } finally {
            server.stop()
        }
    }

    /** With only the platform's last known fix (no fresh one), the hello carries it: the site that needs a location shows its home. */
    @Test fun theLastKnownFixGoesWithTheHello() {
        // Port 0 lets the server pick a free port, so no retry loop is needed; pointAppAt then
        // directs the app to it.
        val server = KurogoStubServer(0, Paths.get("stubs/data")).start()
        try {
            val application = RuntimeEnvironment.getApplication()
            shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            val manager = shadowOf(application.getSystemService(LocationManager::class.java))
            manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
            // Only a last known fix is set and none is simulated, so the hello can only carry this
            // one.
            manager.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, Location(LocationManager.NETWORK_PROVIDER).apply {
                latitude = 29.7; longitude = -95.4; time = System.currentTimeMillis()
            })
            pointAppAt(server, "s/gulf/")
            val main = Robolectric.buildActivity(ModuleActivity::class.java).setup().get()
            assertTrue(shadowOf(awaitPage(main)).lastLoadDataWithBaseURL.data.contains("<h1>Gulf Campus</h1>"))
            // Passing server.seen as the message prints every recorded request on failure. first
            // throws if no hello for the gulf site was seen, and the recorded query values appear
            // as bracketed lists.
            assertTrue(server.seen.toString(), server.seen.first { it.contains("/s/gulf/kurogo/hello.json") }.contains("_renvitro_lat=[29.7], _renvitro_lon=[-95.4]"))
        } finally {
            server.stop()
        }
    }
}
