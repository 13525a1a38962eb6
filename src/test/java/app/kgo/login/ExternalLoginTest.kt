/*
 * Checks the browser login round trip. A login link opens TabLoginActivity, which opens a browser
 * VIEW; the test signs in by posting the form itself with OkHttp and reads the redirect. It then
 * hands the returned intent to LoginActivity and resumes the main screen to see the referrer page
 * fetched. A second test checks the referrer added to a link that lacks one.
 */
package app.kgo.login

import android.content.Intent
import android.net.Uri
import java.nio.file.Paths
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.KurogoStubServer
import stubserver.pointAppAt
import welbemex.kurogo.activity.LoginActivity
import welbemex.kurogo.activity.ModuleActivity
import welbemex.kurogo.activity.TabLoginActivity
import welbemex.kurogo.application.KurogoApplication

/** A login link on the main screen opens the browser login; the browser's return comes back through LoginActivity to the page. */
@RunWith(RobolectricTestRunner::class)
class ExternalLoginTest {
    private val app get() = RuntimeEnvironment.getApplication() as KurogoApplication

    @After fun tearDown() = stopKoin()

    /**
     * Checks once before idling, then polls until a 5 second deadline; a value still null at the
     * end fails.
     */
    private fun <T> await(find: () -> T?): T {
        val end = System.currentTimeMillis() + 5000
        var found = find()
        while (found == null && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(50); found = find() }
        return found ?: throw AssertionError("not seen in time")
    }

    /** The next started activity of [type], or the next browser VIEW when [type] is null. */
    private fun started(type: Class<*>? = null) = await {
        // Each call drains started activities up to the first match, so intents it skips are gone
        // for later calls.
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { if (type == null) it.action == Intent.ACTION_VIEW && it.component == null else it.component?.className == type.name }
    }

    @Test fun theBrowserLoginReturnsToThePageItStartedFrom() {
        val server = KurogoStubServer(0, Paths.get("stubs/data")).start()
        try {
            pointAppAt(server)
            // The referrer is the grades page, URL-encoded into the link's query.
            val link = server.baseUrl() + "login?_kgologin_action=login&_kgologin_authority=kgo-&_kgologin_referer_url=" + Uri.encode(server.baseUrl() + "grades")
            val main = Robolectric.buildActivity(ModuleActivity::class.java, Intent(app, ModuleActivity::class.java).putExtra("url", link)).setup()
            // Robolectric does not create activities from started intents, so each intent the app
            // started is built into its activity here.
            Robolectric.buildActivity(TabLoginActivity::class.java, started(TabLoginActivity::class.java)).setup()
            // No Custom Tabs provider here: the system browser gets the login page; the user signs in there.
            val browser = started()
            val form = FormBody.Builder().add("username", "demo").add("password", "demo").build()
            // Redirects are not followed, so the Location header holding the app's return intent
            // URI can be read.
            val http = OkHttpClient.Builder().followRedirects(false).build()
            val back = http.newCall(Request.Builder().url(browser.dataString!!).post(form).build()).execute().header("Location")!!
            val returnIntent = Intent.parseUri(back, Intent.URI_INTENT_SCHEME)
            // The return intent must resolve through the manifest to LoginActivity before it is
            // handed to that activity.
            assertEquals(LoginActivity::class.java.name, app.packageManager.resolveActivity(returnIntent, 0)!!.activityInfo.name)
            Robolectric.buildActivity(LoginActivity::class.java, returnIntent).setup()
            started(ModuleActivity::class.java)
            // The main screen is paused and resumed, as when the browser returns to it.
            main.pause().resume()
            await { server.seen.firstOrNull { it.startsWith("GET /grades") } }
            assertTrue("browser login demo" in server.seen)
        } finally {
            server.stop()
        }
    }

    /** A login link without a referrer of its own is referred from the page the active tab shows. */
    @Test fun aLoginLinkWithoutAReferrerIsReferredFromTheShownPage() {
        val server = KurogoStubServer(0, Paths.get("stubs/data")).start()
        try {
            val webView = stubserver.awaitPage(stubserver.startMain(server))
            @Suppress("DEPRECATION")
            shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, server.baseUrl() + "login?_kgologin_action=login&_kgologin_authority=kgo-")
            // The started login activity carries the link in its LoginActivity extra, with the
            // shown home page added as referrer.
            val login = Uri.parse(started(TabLoginActivity::class.java).getStringExtra("LoginActivity"))
            assertTrue(login.getQueryParameter("_kgologin_referer_url")!!.startsWith(server.baseUrl() + "home"))
        } finally {
            server.stop()
        }
    }
}
