/*
 * Holds shared helpers for tests that run the app against KurogoStubServer. They store the server
 * as the app's site, start the main screen, and wait for asynchronous results by polling while
 * draining the main looper. The usual order is stubServer, then pointAppAt or startMain, then
 * awaitPage or awaitValue. call runs a suspending app function on the IO dispatcher and waits for
 * it in the same way, and formLink rebuilds the URL that a page's GET form submits to.
 */
package stubserver

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import androidx.preference.PreferenceManager
import java.nio.file.Paths
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import welbemex.kurogo.activity.ModuleActivity

/** Makes [server] (its [site] path, "s/<id>/", when given) the app's site, as a site chosen since the first start. */
fun pointAppAt(server: KurogoStubServer, site: String = "") {
    // commit writes synchronously, so both values are stored before any activity reads them.
    // launch_url is always the fixed localhost address, while KurogoURL is the server's base URL
    // followed by site, for example s/atlantis/.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("launch_url", "http://localhost:8765/").putString("KurogoURL", server.baseUrl() + site).commit()
}

/** Starts the main screen (with [intent] when given) on [server]'s site. */
fun startMain(server: KurogoStubServer, intent: Intent? = null): ModuleActivity {
    // startMain always stores the server's root site, because pointAppAt is called here with no
    // site path.
    pointAppAt(server)
    return Robolectric.buildActivity(ModuleActivity::class.java, intent).setup().get()
}

/** The main screen's web view once it shows a page. */
fun awaitPage(main: Activity): WebView = awaitValue { main.findViewById<WebView>(app.R.id.web_view)?.takeIf { shadowOf(it).lastLoadDataWithBaseURL != null } }

/** Runs a suspending call of the app off the main thread, which keeps running meanwhile. */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T : Any> call(block: suspend () -> T): T {
    // The block runs on an IO thread while awaitValue keeps idling the main looper, so a block
    // that waits for main-thread work can still finish. getCompleted rethrows the block's
    // exception if it failed.
    val result = GlobalScope.async(Dispatchers.IO) { block() }
    return awaitValue { if (result.isCompleted) result.getCompleted() else null }
}

/** The link a page's GET form goes to when sent with [fields], as the web view navigates on submit. */
fun formLink(page: String, vararg fields: Pair<String, String>): String {
    // The patterns match only this exact markup, with attributes in this order. Because .*? does
    // not cross line breaks, a form spread over several lines also ends in the no form error.
    val form = Regex("<form method=\"get\" action=\"([^\"]*)\">(.*?)</form>").find(page) ?: throw AssertionError("no form in $page")
    val hidden = Regex("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\">").findAll(form.groupValues[2]).map { it.groupValues[1] to it.groupValues[2] }
    // HtmlCompat decodes entities such as &amp; in the action and the values, and
    // appendQueryParameter then encodes them again for the URL.
    fun text(html: String) = androidx.core.text.HtmlCompat.fromHtml(html, 0).toString()
    return android.net.Uri.parse(text(form.groupValues[1])).buildUpon()
        .apply { (hidden + fields).forEach { (name, value) -> appendQueryParameter(name, text(value)) } }.build().toString()
}

/** Polls [read], running the main looper between, until it gives a value: a minute at least, which only a hang outlasts on a slow machine. */
fun <T> awaitValue(read: () -> T?): T {
    // 1200 rounds with 50 ms sleeps add up to at least 60 seconds, because the time read and the
    // looper take is extra.
    for (i in 0 until 1200) {
        ShadowLooper.idleMainLooper()
        read()?.let { return it }
        Thread.sleep(50)
    }
    throw AssertionError("timed out")
}

/** The server stand-in on the app's port (waiting while another test run holds the port). */
fun stubServer(): KurogoStubServer {
    for (i in 0 until 480) {
        // Only a BindException is retried, every 500 ms for up to 480 tries, which is about four
        // minutes. Any other failure propagates at once.
        try { return KurogoStubServer(8765, Paths.get("stubs/data")).start() } catch (e: java.net.BindException) { Thread.sleep(500) }
    }
    throw AssertionError("port 8765 stays taken")
}

/** Whether the device's active network reaches the internet (Robolectric's default network doesn't). */
fun internet(manager: android.net.ConnectivityManager, on: Boolean) = shadowOf(manager).setNetworkCapabilities(manager.activeNetwork,
    org.robolectric.shadows.ShadowNetworkCapabilities.newInstance().also { if (on) shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) })
