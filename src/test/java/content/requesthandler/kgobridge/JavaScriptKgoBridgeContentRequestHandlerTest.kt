/*
 * Follows a kgobridge plugin URL in the main page and checks that the app starts the QR scanner
 * with the bridge flag set. It then checks that the scanner's bridge result comes back to the page
 * as a nativeAPICallback script carrying the callback number and the JSON data.
 */
package content.requesthandler.kgobridge

import stubserver.awaitValue as await
import android.app.Activity
import android.content.Intent
import com.welbemex.qrscanner.QRScannerActivity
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
import stubserver.startMain

/** A page's kgobridge plugin call opens the plugin in bridge mode and gets its result back. */
@RunWith(RobolectricTestRunner::class)
class JavaScriptKgoBridgeContentRequestHandlerTest {
    /**
     * Started when JUnit creates the test instance, so each test gets its own server.
     */
    private val server = KurogoStubServer(0, Paths.get("stubs/data")).start()

    @After fun tearDown() { server.stop(); stopKoin() }


    @Test fun thePluginsResultGoesBackToThePage() {
        val main = startMain(server)
        val webView = awaitPage(main)
        @Suppress("DEPRECATION")
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "kgobridge://plugin/qrscanner?callback=7"))
        val started = await { generateSequence { shadowOf(main).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == QRScannerActivity::class.java.name } }
        assertEquals(QRScannerActivity::class.java.name, started.intent.component!!.className)
        assertTrue(started.intent.getBooleanExtra("webbridge.plugin.did_invoke", false))
        // what the scanner hands back in bridge mode (QRScannerActivityTest)
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("webbridge.plugin.result_data", """{"data":"badge 42"}"""))
        val script = await { shadowOf(webView).lastEvaluatedJavascript?.takeIf { it.startsWith("kurogo.nativeAPICallback") } }
        // The callback id 7 from the URL comes first and null second, and the result JSON is
        // passed through verbatim.
        assertEquals("""kurogo.nativeAPICallback(7, null, {"data":"badge 42"})""", script)
    }
}
