/*
 * Points the app at the medical site, waits for its login page and submits the form through a link
 * built from the page's HTML. One test expects the signed-in home page and two tab pipelines; the
 * other expects the failure page with the server's message and a form.
 */
package app.kgo.login

import android.webkit.WebView
import app.content.ContentPipelineController2
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.KurogoStubServer
import stubserver.awaitValue
import stubserver.formLink
import stubserver.pointAppAt
import welbemex.kurogo.activity.ModuleActivity

/** A site that requires a login (the stand-in's medical site) from the app's start: its login page signs in. */
@RunWith(RobolectricTestRunner::class)
class SiteLoginTest {
    private val server = KurogoStubServer(0, Paths.get("stubs/data")).start()

    @After fun tearDown() { server.stop(); stopKoin() }

    /** The page the main screen shows once it is at [path] of the medical site. */
    private fun page(main: ModuleActivity, path: String) = awaitValue {
        // Returns the data of the last load whose base URL starts with the site's path, polling
        // until one does.
        main.findViewById<WebView>(app.R.id.web_view)?.let { shadowOf(it).lastLoadDataWithBaseURL }?.takeIf { it.baseUrl.startsWith(server.baseUrl() + "s/medical$path") }?.data
    }

    /** Starts on the medical site and sends its login page's form with [password]. */
    private fun signIn(password: String): ModuleActivity {
        pointAppAt(server, "s/medical/")
        val main = Robolectric.buildActivity(ModuleActivity::class.java).setup().get()
        val login = page(main, "/login")
        val webView = main.findViewById<WebView>(app.R.id.web_view)
        @Suppress("DEPRECATION")
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, formLink(login, "username" to "demo", "password" to password)))
        return main
    }

    @Test fun theLoginPageLeadsToTheSitesTabsSignedIn() {
        val main = signIn("demo")
        assertTrue(page(main, "/home").contains("/home on Medical School, signed in as demo"))
        awaitValue { GlobalContext.get().get<ContentPipelineController2>().pipelineStateHolder.value.pipelines.size.takeIf { it == 2 } }
    }

    @Test fun aWrongPasswordKeepsTheLoginPageWithTheServersError() {
        // A wrong password leads to the loginfailed path rather than back to login.
        val page = page(signIn("wrong"), "/loginfailed")
        assertTrue(page.contains("The user name or password is wrong.") && page.contains("<form"))
    }
}
