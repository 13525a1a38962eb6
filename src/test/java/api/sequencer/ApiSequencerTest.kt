/*
 * Runs the ApiSequencer built by the app's Koin graph against a local stub server, which records
 * every request it sees. Each test polls the sequencer's flows while idling the main looper.
 * Several tests then stop the server and the container and rerun the application's onCreate,
 * proving that state is restored from storage rather than fetched again.
 */
package api.sequencer

import android.location.Location
import androidx.preference.PreferenceManager
import app.error.ServerError
import app.location.LocationRequester
import app.location.LocationResult
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.takeWhile
import login.LoadedItem
import login.LoginState
import navigation.NavigationState
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubserver.KurogoStubServer
import welbemex.kurogo.application.KurogoApplication
import java.nio.file.Paths

/** The app's ApiSequencer (as the Koin graph of the Application builds it) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalCoroutinesApi::class)
class ApiSequencerTest {
    private lateinit var server: KurogoStubServer

    /** A server on a free port, made the app's site as a site chosen since the first start. */
    @Before fun startServer() {
        // Port 0 lets the system pick the port. The data directory is resolved against the test's
        // working directory.
        server = KurogoStubServer(0, Paths.get("stubs/data")).start()
        site(server.baseUrl())
    }

    /**
     * commit writes synchronously, so a graph built right after this call already reads the new
     * site.
     */
    private fun site(url: String) = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("launch_url", "http://localhost:8765/").putString("KurogoURL", url).commit()

    /**
     * The global container is stopped so the next test, or a rerun onCreate, builds a fresh graph.
     */
    @After fun tearDown() { server.stop(); stopKoin() }

    /** The sequencer of the app's graph; [lat]/[lon] stand for the device's location when given. */
    private fun sequencer(lat: Double? = null, lon: Double? = null): ApiSequencer {
        // Loaded before the sequencer is fetched; the fake requester emits one successful fix at
        // the given coordinates.
        if (lat != null && lon != null) loadKoinModules(module {
            single<LocationRequester> { LocationRequester { flowOf(LocationResult.Success(Location("gps").apply { latitude = lat; longitude = lon })) } }
        })
        return GlobalContext.get().get()
    }

    private fun <T> await(read: () -> T?): T {
        // Polls up to 300 times at 20 ms intervals, about six seconds, idling the main looper each
        // pass so posted work runs. It returns the first non-null read.
        repeat(300) { ShadowLooper.idleMainLooper(); read()?.let { return it }; Thread.sleep(20) }
        throw AssertionError("timed out; the server saw " + server.seen)
    }

    /**
     * A deferred that completes with null fails at once instead of timing out. One that completes
     * exceptionally rethrows its exception from getCompleted.
     */
    private fun <T : Any> Deferred<T?>.done(): T = await { if (isCompleted) getCompleted() ?: throw AssertionError("null") else null }

    @Test fun helloAtStartSendsCapabilitiesKeepsTheDeviceAndIsCachedAndRestored() {
        val hello = await { sequencer().helloResponseFlow.value }
        assertEquals(listOf("Home", "News", "Messages"), (hello.tabConfiguration as TabList).modules.map { it.title })
        assertTrue(server.seen.toString(), server.seen.any { it.startsWith("GET /kurogo/hello.json") && it.contains("_renvitro_capabilities=[tab_bar,pageshow,viewinsettings]") })
        // The server logs the device it was sent as a "device …" entry, which must match the app's
        // device value.
        assertEquals(server.seen.first { it.startsWith("device ") }, "device " + NavigationState.device)
        server.stop()
        stopKoin()
        (RuntimeEnvironment.getApplication() as KurogoApplication).onCreate()
        // No await here: the server is down, so the hello must already be restored when the new
        // graph's sequencer is built.
        assertEquals(hello.url, sequencer().helloResponseFlow.value!!.url)
    }

    @Test fun errorNineIsRetriedWithAFreshLocationAndAnErrorEnvelopeBecomesAServerError() {
        site(server.baseUrl() + "s/gulf/")
        val sequencer = sequencer(29.7, -95.4)
        assertTrue(await { sequencer.helloResponseFlow.value }.url.contains("/s/gulf/"))
        // The hello for the chosen site must carry the fake fix's coordinates as query parameters.
        assertTrue(server.seen.toString(), server.seen.any { it.contains("/s/gulf/kurogo/hello.json") && it.contains("_renvitro_lat=[29.7], _renvitro_lon=[-95.4]") })
        val unknown = sequencer.coroutineScope.async { sequencer.loadHello(server.baseUrl() + "s/nowhere/", emptyMap()) }
        val error = (unknown.done().generalApiResponse as ApiResult.Error).kurogoError
        // The unknown site comes back as an error envelope, which must surface as ApiResult.Error
        // holding a ServerError with code 4, not as a thrown exception.
        assertTrue(error is ServerError && error.code == 4)
    }

    @Test fun sitesAreListedAndKeptAndLocateSitePicksTheNearestSite() {
        val sequencer = sequencer(29.8, -95.3)
        val sites = sequencer.coroutineScope.async { sequencer.sites.filterNotNull().first() }
        assertEquals(listOf("campus", "medical", "gulf"), sites.done().sites.map { it.id })
        await { sequencer.helloResponseFlow.value }
        // The locate request is only made once the hello has arrived.
        val located = sequencer.coroutineScope.async { sequencer.requestLocateSite() }
        assertEquals("kgo://api/kurogo/hello.json?site=gulf", (located.done().promptData as Map<*, *>).values.first())
        server.stop()
        stopKoin()
        (RuntimeEnvironment.getApplication() as KurogoApplication).onCreate()
        // With the server stopped, the site list and the located site's prompt must both come from
        // storage in the rebuilt graph.
        assertEquals(listOf("campus", "medical", "gulf"), await { sequencer().sites.value }.sites.map { it.id })
        assertEquals("kgo://api/kurogo/hello.json?site=gulf", (await { sequencer().locateSite.value }.promptData as Map<*, *>).values.first())
    }

    @Test fun menusPushRegistrationKeptLoginStatesAndPageHashes() {
        val sequencer = sequencer()
        val menus = sequencer.coroutineScope.async { sequencer.menus.first() }
        val states = sequencer.coroutineScope.async(kotlinx.coroutines.Dispatchers.Unconfined) { // unconfined: it sees Started before the reply replaces it
            // takeWhile ends the flow at Finished, so toList completes and done can return the
            // states before it.
            sequencer.loginRequestState.takeWhile { it !is LoginState.Finished }.toList() }
        assertEquals("Menu", menus.done().navigationMenu.title)
        val first = sequencer.coroutineScope.async { sequencer.registerDevice("token-1", "app") }.done()
        val again = sequencer.coroutineScope.async { sequencer.registerDevice("token-1", "app") }.done()
        // Registering again with the same token must keep the same device id.
        assertEquals(first.deviceId, again.deviceId)
        assertEquals("token-1", await { sequencer.messagingRegistration.value }.token)
        // Setting a login URL starts the login. Its credentials must reach the server as a POST to
        // the login path.
        sequencer.loginUrls.value = LoadedItem(server.baseUrl() + "kurogo/login.json?username=demo&password=demo")
        assertTrue(states.done().any { it is LoginState.Started })
        val done = await { sequencer.loginRequestState.value as? LoginState.Finished }
        assertTrue(done.loginApiResponse.loggedIn)
        assertTrue(server.seen.contains("POST /kurogo/login.json {username=[demo], password=[demo]}"))
        // an anonymous page's hashes: the hello below carries the signed-in session (the app's cookie jar)
        val page = okhttp3.Request.Builder().url(server.baseUrl() + "home").build()
        // A fresh client with no cookie jar fetches the page on the IO dispatcher, because execute
        // blocks.
        val headers = sequencer.coroutineScope.async(kotlinx.coroutines.Dispatchers.IO) { okhttp3.OkHttpClient().newCall(page).execute().headers.toMultimap() }.done()
        // A fresh hello is taken first, so before and after differ only by the merge.
        sequencer.coroutineScope.async { sequencer.doHelloRequest() }.done()
        val before = sequencer.generalApiResponseFlow.value as ApiResult.Success
        sequencer.mergePageHashes(headers)
        val after = sequencer.generalApiResponseFlow.value as ApiResult.Success
        assertEquals(headers["x-kurogo-page-usermenuapihash"]!![0], after.userMenuApiHash)
        // Only the user-menu hash is replaced from the headers; the deploy hash must stay as it
        // was.
        assertTrue(after.userMenuApiHash != before.userMenuApiHash && after.deployHash == before.deployHash)
        server.stop()
        stopKoin()
        (RuntimeEnvironment.getApplication() as KurogoApplication).onCreate()
        // The device id must survive a restart with the server stopped.
        assertEquals(first.deviceId, await { sequencer().messagingRegistration.value }.deviceId)
    }
}
