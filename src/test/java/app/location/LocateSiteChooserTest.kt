/*
 * Replaces the location requester with one that yields a fixed location, waits for the sequencer's
 * first hello, asks it to locate a site and picks the first entry of the chooser dialog. The hello
 * flow must then move to the picked site, and the server must have seen a hello request naming it.
 */
package app.location

import android.location.Location
import androidx.appcompat.app.AlertDialog
import api.sequencer.ApiSequencer
import java.nio.file.Paths
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.KurogoStubServer
import stubserver.startMain

@RunWith(RobolectricTestRunner::class)
class LocateSiteChooserTest {
    @After fun tearDown() { stopKoin() }

    private fun <T> await(read: () -> T?): T {
        // 300 tries 20 ms apart, about 6 seconds, returning the first non-null value.
        repeat(300) { ShadowLooper.idleMainLooper(); read()?.let { return it }; Thread.sleep(20) }
        throw AssertionError("timed out")
    }

    /** A locate-site answer lists the sites nearest first; picking one loads that site's hello. */
    @Test fun chooserListsTheSitesAndThePickedSiteIsLoaded() {
        val server = KurogoStubServer(0, Paths.get("stubs/data")).start()
        try {
            // Loaded before the main screen starts, so the locate request gets this fixed
            // location.
            loadKoinModules(module { single<LocationRequester> { LocationRequester { flowOf(LocationResult.Success(Location("gps").apply { latitude = 29.8; longitude = -95.3 })) } } })
            startMain(server)
            val sequencer = GlobalContext.get().get<ApiSequencer>()
            await { sequencer.helloResponseFlow.value }
            // Launched in the sequencer's own scope because requestLocateSite suspends; the test
            // waits on the dialog instead of on the call.
            sequencer.coroutineScope.launch { sequencer.requestLocateSite() }
            val list = await { (ShadowDialog.getLatestDialog() as AlertDialog?)?.listView?.takeIf { it.adapter?.count == 3 } }
            assertTrue(list.adapter.getItem(0).toString().startsWith("Gulf Campus ("))
            // Item 0 is the nearest site, which the assertion above expects to be the Gulf campus.
            list.performItemClick(null, 0, 0)
            assertEquals(server.baseUrl() + "s/gulf/home", await { sequencer.helloResponseFlow.value?.url?.takeIf { it.contains("/s/gulf") } })
            assertTrue(server.seen.toString(), server.seen.any { it.startsWith("GET /kurogo/hello.json") && it.contains("site=[gulf]") })
        } finally {
            server.stop()
        }
    }
}
