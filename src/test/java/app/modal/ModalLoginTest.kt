/*
 * Checks how a login link flagged for the in-app browser is handled. The main web view's client
 * takes the link, and ContentDialogFragment shows the login page in a dialog with its own web
 * view. Each test instance starts its own stub server, which tearDown stops along with Koin.
 * loginPages counts the GET /login requests in server.seen to tell whether the page was fetched
 * again. The second test submits the dialog's form and waits for the dialog to close and for the
 * main web view to show the page signed in.
 */
package app.modal

import android.webkit.WebView
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.KurogoStubServer
import stubserver.awaitPage
import stubserver.awaitValue
import stubserver.formLink
import stubserver.startMain

/** A login link for the in-app browser opens the site's login page in a content dialog, which closes again. */
@RunWith(RobolectricTestRunner::class)
class ModalLoginTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own server on a free port.
     */
    private val server = KurogoStubServer(0, Paths.get("stubs/data")).start()

    @After fun tearDown() { server.stop(); stopKoin() }

    private fun loginPages() = server.seen.count { it.startsWith("GET /login ") }

    @Test fun anInAppLoginLinkShowsTheLoginPageInADialogThatClosesAndOpensAgain() {
        val main = startMain(server)
        val webView = awaitPage(main)
        val link = server.baseUrl() + "login?_kgologin_action=login&_kgologin_authority=kgo-&_kgologin_native_browser_context=internal"
        @Suppress("DEPRECATION")
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, link))
        // The fragment is taken only once its dialog is showing, and polling continues until then.
        val dialog = awaitValue { ContentDialogFragment.findDialog(main)?.takeIf { it.dialog?.isShowing == true } }
        val page = awaitValue { dialog.dialog?.findViewById<WebView>(app.R.id.web_view)?.let { shadowOf(it).lastLoadDataWithBaseURL } }
        assertTrue(page.data.contains("<form"))
        assertEquals(1, loginPages())
        dialog.dismiss()
        // awaitValue waits for a non-null value, so the condition is mapped to Unit or null.
        awaitValue { if (ContentDialogFragment.findDialog(main) == null) Unit else null }
        // the closed dialog is not reused: the link opens a new one, which loads the page again
        @Suppress("DEPRECATION")
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, link))
        // The identity check proves that a new fragment was created rather than the dismissed one
        // being shown again.
        awaitValue { ContentDialogFragment.findDialog(main)?.takeIf { it !== dialog && it.dialog?.isShowing == true } }
        // The second dialog must fetch the login page again, which brings the count to 2.
        awaitValue { if (loginPages() == 2) Unit else null }
    }

    /** Signing in on the dialog's login page closes it; the page the login was asked from loads, showing the user signed in. */
    @Test fun signingInOnTheDialogsLoginPageClosesItAndShowsTheReferrerPageSignedIn() {
        val main = startMain(server)
        val webView = awaitPage(main)
        @Suppress("DEPRECATION")
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, server.baseUrl() + "login?_kgologin_action=login&_kgologin_authority=kgo-&_kgologin_native_browser_context=internal")
        val dialog = awaitValue { ContentDialogFragment.findDialog(main)?.dialog?.findViewById<WebView>(app.R.id.web_view) }
        val page = awaitValue { shadowOf(dialog).lastLoadDataWithBaseURL }
        @Suppress("DEPRECATION")
        assertTrue(shadowOf(dialog).webViewClient.shouldOverrideUrlLoading(dialog, formLink(page.data, "username" to "demo", "password" to "demo")))
        awaitValue { if (ContentDialogFragment.findDialog(main) == null) Unit else null }
        // Waits until the main web view shows the home page signed in as demo.
        awaitValue { main.findViewById<WebView>(app.R.id.web_view)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }?.takeIf { "/home on Main Campus, signed in as demo" in it } }
    }
}
