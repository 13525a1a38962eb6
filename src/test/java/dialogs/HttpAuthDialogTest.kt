/*
 * Loads a staff page whose frame sits behind HTTP basic authentication, and plays the web view's
 * part by hand. The frame is requested with OkHttp, the challenge's realm goes to the web view
 * client's auth callback, and the dialog that callback shows is answered. A recording
 * HttpAuthHandler keeps what the dialog passes on, so the tests can check typed credentials, an
 * empty password and going back.
 */
package dialogs

import stubserver.awaitValue as await
import android.content.DialogInterface
import android.content.Intent
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import java.net.URL
import java.nio.file.Paths
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubserver.KurogoStubServer
import stubserver.startMain
import welbemex.kurogo.activity.ModuleActivity

/** A page part behind HTTP basic authentication: the web view's request shows the dialog, whose credentials answer it. */
@RunWith(RobolectricTestRunner::class)
class HttpAuthDialogTest {
    private val server = KurogoStubServer(0, Paths.get("stubs/data")).start()

    @After fun tearDown() { server.stop(); stopKoin() }

    /**
     * Makes the frame requests the web view would make, using a plain client without credentials.
     */
    private val http = OkHttpClient()
    /**
     * Set by the handler's proceed and cancel. They are fresh for every test, since JUnit builds a
     * new instance per test.
     */
    private var answered: Pair<String, String>? = null
    private var cancelled = false

    /** The staff page's frame (its address) and the dialog its basic-auth request shows. */
    private fun askForTheFrame(): Pair<String, AlertDialog> {
        val context = RuntimeEnvironment.getApplication()
        val main = startMain(server, Intent(context, ModuleActivity::class.java).putExtra("url", server.baseUrl() + "staff"))
        // Waits until the loaded page data contains an iframe tag, so the regex below can find its
        // src.
        val webView = await { main.findViewById<WebView>(app.R.id.web_view)?.takeIf { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains("<iframe") == true } }
        // What the web view does for the frame (Robolectric's web view loads nothing): it asks for the frame and gets a basic-auth challenge.
        val frame = URL(URL(shadowOf(webView).lastLoadDataWithBaseURL.baseUrl), Regex("<iframe src=\"([^\"]*)\"").find(shadowOf(webView).lastLoadDataWithBaseURL.data)!!.groupValues[1]).toString()
        // An unauthenticated request. The header must be present, so the !! fails the test if the
        // frame is not protected.
        val challenge = http.newCall(Request.Builder().url(frame).build()).execute().use { it.header("WWW-Authenticate")!! }
        // Records the dialog's outcome instead of resuming a real request.
        val handler = object : HttpAuthHandler() {
            override fun proceed(username: String, password: String) { answered = username to password }
            override fun cancel() { cancelled = true }
        }
        // The host comes from the resolved frame URL and the realm from the challenge's
        // realm="..." parameter.
        shadowOf(webView).webViewClient.onReceivedHttpAuthRequest(webView, handler, URL(frame).host, Regex("realm=\"([^\"]*)\"").find(challenge)!!.groupValues[1])
        return frame to await { ShadowDialog.getLatestDialog() as? AlertDialog }
    }

    @Test fun theTypedCredentialsOpenTheProtectedFrame() {
        val (frame, dialog) = askForTheFrame()
        dialog.findViewById<EditText>(app.R.id.basic_auth_username_text)!!.setText("demo")
        dialog.findViewById<EditText>(app.R.id.basic_auth_password_text)!!.setText("demo")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The typed values reach proceed as the user and password, both "demo".
        val (user, password) = await { answered }
        // the web view sends the frame's request again with the credentials
        val page = http.newCall(Request.Builder().url(frame).header("Authorization", Credentials.basic(user, password)).build()).execute()
        assertEquals(200, page.code)
        assertTrue(page.body!!.string().contains("Signed in as demo"))
        // The stub server's record shows that the demo login was accepted.
        assertTrue("basic auth demo" in server.seen)
    }

    @Test fun anEmptyPasswordIsToldAndTheDialogStaysForAnotherTry() {
        val (_, dialog) = askForTheFrame()
        dialog.findViewById<EditText>(app.R.id.basic_auth_username_text)!!.setText("demo")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs queued work on the main looper so the toast is posted before it is read.
        ShadowLooper.idleMainLooper()
        assertEquals(dialog.context.getString(app.R.string.credentials), ShadowToast.getTextOfLatestToast())
        // The dialog stays open, so the same fields and button can be used again.
        assertTrue(dialog.isShowing)
        dialog.findViewById<EditText>(app.R.id.basic_auth_password_text)!!.setText("demo")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("demo" to "demo", await { answered })
    }

    @Test fun goingBackFromTheDialogCancelsTheFramesRequest() {
        val (_, dialog) = askForTheFrame()
        dialog.onBackPressed()
        // Back on the dialog calls cancel on the handler; the await repeats until that flag is
        // true.
        assertTrue(await { cancelled.takeIf { it } })
    }
}
