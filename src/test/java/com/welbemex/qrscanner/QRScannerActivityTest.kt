/*
 * Opens the QR scanner from the main screen through a plugin URL and feeds it scan results the way
 * a scanning app returns them. Each scan encodes text with ZXing, decodes it back, and delivers it
 * as the result of the scanner's request, so the activity sees real contents and formats. A link
 * opens on the main screen and a mailto link opens by its scheme. Plain text is shown with a
 * retry. In bridge mode the contents go back as JSON data for the page.
 */
package com.welbemex.qrscanner

import stubserver.awaitValue as await
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Vibrator
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.barcode.aztec.AztecReader
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatWriter
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Reader
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.nio.file.Paths
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.KurogoStubServer
import stubserver.pointAppAt
import welbemex.kurogo.activity.ModuleActivity

/** The QR scanner plugin, opened from the running app; the camera's scan comes back as the platform delivers it. */
@RunWith(RobolectricTestRunner::class)
class QRScannerActivityTest {
    /**
     * Started fresh for each test, with the app pointed at it before any screen opens.
     */
    private lateinit var server: KurogoStubServer
    /**
     * Set by openScanner. main reads the controller's activity, so it is usable only after that
     * call.
     */
    private lateinit var mainScreen: ActivityController<ModuleActivity>
    private val main get() = mainScreen.get()

    @Before fun startServer() {
        server = KurogoStubServer(0, Paths.get("stubs/data")).start()
        pointAppAt(server)
    }

    @After fun tearDown() { server.stop(); stopKoin() }


    /** The main screen opened on a plugin URL naming the scanner; gives the intent it starts the scanner screen with. */
    private fun openScanner(bridge: Boolean = false): Intent {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("${server.baseUrl()}/scan?_renvitro_nativeplugin=qrscanner"))
        mainScreen = Robolectric.buildActivity(ModuleActivity::class.java, link).setup()
        // generateSequence drains the started-for-result intents until one names the scanner
        // screen; the await repeats the drain until it appears.
        val started = await { generateSequence { shadowOf(main).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == QRScannerActivity::class.java.name } }
        assertEquals(45, started.requestCode)
        // the web bridge's plugin call (kgobridge PluginAction) starts it with this flag
        if (bridge) started.intent.putExtra("webbridge.plugin.did_invoke", true)
        return started.intent
    }

    private fun awaitShown(path: String) = await { main.findViewById<WebView>(app.R.id.web_view)
        ?.let { shadowOf(it).lastLoadDataWithBaseURL }?.takeIf { it.baseUrl.startsWith("${server.baseUrl()}$path") } }

    /**
     * Builds a new scanner for each scan from the same intent, so a bridge flag put on that intent
     * applies to every one.
     */
    private fun scanner(intent: Intent) = Robolectric.buildActivity(QRScannerActivity::class.java, intent).setup().get()

    /** Delivers the scan of a code made with ZXing's encoder and read back with [reader]. */
    private fun scan(qr: QRScannerActivity, text: String, format: BarcodeFormat = BarcodeFormat.QR_CODE, reader: Reader = QRCodeReader()) {
        val m = MultiFormatWriter().encode(text, format, 240, 240)
        // Pixels are row-major: index i is column i % width and row i / width, so with width 240,
        // index 481 is column 1, row 2. Set modules are opaque black and the rest are -1, which is
        // opaque white.
        val pixels = IntArray(m.width * m.height) { if (m[it % m.width, it / m.width]) 0xFF000000.toInt() else -1 }
        // Decoding the image back gives the text and format a reader really returns, for example
        // AZTEC from AztecReader.
        val read = reader.decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(m.width, m.height, pixels))))
        // This is the scan request the scanner started on creation; its result is delivered back
        // with the content and format extras.
        val scanner = shadowOf(qr).nextStartedActivityForResult
        assertEquals(49374, scanner.requestCode)
        shadowOf(qr).receiveResult(scanner.intent, Activity.RESULT_OK,
            Intent().putExtra("SCAN_RESULT", read.text).putExtra("SCAN_RESULT_FORMAT", read.barcodeFormat.name))
    }

    @Test fun aScannedLinkVibratesAndOpensInTheAppOrByItsScheme() {
        val intent = openScanner()
        val qr = scanner(intent)
        scan(qr, "${server.baseUrl()}news")
        assertEquals(500L, shadowOf(qr.getSystemService(Vibrator::class.java)).milliseconds)
        assertTrue(qr.isFinishing)
        // the link goes back to the main screen as the plugin screen's menu result (it opens there as content)
        assertEquals(111, shadowOf(qr).resultCode)
        assertTrue(shadowOf(qr).resultIntent.getStringExtra("url")!!.startsWith("${server.baseUrl()}news?"))
        // the main screen shows the scanned page, and a link followed in it still loads from the server
        mainScreen.pause()
        shadowOf(main).receiveResult(intent, 111, shadowOf(qr).resultIntent)
        mainScreen.resume()
        awaitShown("news")
        // A link followed inside the shown page is routed through the web view client, which loads
        // it from the server too.
        main.findViewById<WebView>(app.R.id.web_view).let { shadowOf(it).webViewClient.shouldOverrideUrlLoading(it, "${server.baseUrl()}story") }
        awaitShown("story")

        // A second scanner, opened with the same intent, for a link whose scheme is not http.
        val other = scanner(intent)
        scan(other, "mailto:desk@example.com")
        val view = shadowOf(other).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "mailto:desk@example.com", view.action to view.dataString)
    }

    @Test fun textWithoutASchemeIsShownWithARetryThatScansAgain() {
        val qr = scanner(openScanner())
        scan(qr, "Room 101")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Room 101", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work the click queued on the main looper before the new scan request is
        // checked.
        ShadowLooper.idleMainLooper()
        assertEquals(49374, shadowOf(qr).nextStartedActivityForResult.requestCode)
    }

    @Test fun inBridgeModeTheContentsGoBackAsDataForQrAndAztecCodes() {
        val intent = openScanner(bridge = true)
        // Each format is read back with its own reader, since QRCodeReader only decodes QR codes.
        for ((format, reader) in listOf(BarcodeFormat.QR_CODE to QRCodeReader(), BarcodeFormat.AZTEC to AztecReader())) {
            val qr = scanner(intent)
            scan(qr, "badge 42", format, reader)
            // In bridge mode the result is RESULT_OK, with the contents under "data" in the JSON
            // string extra, whatever the format.
            val result = shadowOf(qr).resultIntent
            assertEquals(Activity.RESULT_OK, shadowOf(qr).resultCode)
            assertEquals("badge 42", JSONObject(result.getStringExtra("webbridge.plugin.result_data")!!).getString("data"))
        }
    }
}
