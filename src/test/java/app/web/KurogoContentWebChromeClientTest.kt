/*
 * Exercises the main screen's custom WebChromeClient: the geolocation prompt, the file chooser and
 * full-screen video. Each test starts the main screen against the stub server and waits for its
 * first page. It then takes the chrome client from the web view's shadow and calls its callbacks
 * directly, as the web view would. Results that return through other activities are simulated by
 * pulling the started intent from the activity's shadow and passing a result back with
 * receiveResult. Dialogs are found as the latest one shown.
 */
package app.web

import stubserver.awaitValue as await
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.content.DialogInterface
import android.location.LocationManager
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import androidx.appcompat.app.AlertDialog
import java.nio.file.Paths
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
import stubserver.KurogoStubServer
import stubserver.awaitPage
import stubserver.startMain
import welbemex.kurogo.activity.ModuleActivity

/** The page's chrome client: its geolocation prompt (refused by the dialog's Continue without the permission, allowed at once with it), its file chooser with its first camera prompt, and full-screen video. */
@RunWith(RobolectricTestRunner::class)
class KurogoContentWebChromeClientTest {
    private val server = KurogoStubServer(0, Paths.get("stubs/data")).start()
    private val application = RuntimeEnvironment.getApplication()

    @After fun tearDown() { server.stop(); stopKoin() }


    /**
     * Returns both halves: the screen, for reading started activities and permission requests, and
     * the client, for calling its callbacks.
     */
    private fun start(): Pair<ModuleActivity, KurogoContentWebChromeClient> {
        val main = startMain(server)
        val webView = awaitPage(main)
        return main to shadowOf(webView).webChromeClient as KurogoContentWebChromeClient
    }

    @Test fun thePagesGeolocationPromptAsksThenAnswers() {
        // GPS is enabled before the screen starts, so the prompt runs with a location provider on.
        shadowOf(application.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val chrome = start().second
        val answers = mutableListOf<Pair<String, Boolean>>()
        // Records each origin and allow flag in call order; the final assertion relies on that
        // order.
        val callback = GeolocationPermissions.Callback { origin, allow, _ -> answers += origin to allow }
        chrome.onGeolocationPermissionsShowPrompt(server.baseUrl(), callback)
        val dialog = await { ShadowDialog.getLatestDialog() as? AlertDialog }
        // The Continue button is the dialog's negative button; its label is checked so the test is
        // sure to click the right one.
        val proceed = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(application.getString(app.resources.StringResources.btn_continue), proceed.text)
        // The location permission is not yet granted, so continuing answers the page with allow
        // false.
        proceed.performClick()
        // The first answer must be in before the grant, so the grant cannot change it.
        await { answers.firstOrNull() }
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // With the permission granted, the second prompt answers true at once, with no dialog to
        // click.
        chrome.onGeolocationPermissionsShowPrompt(server.baseUrl(), callback)
        assertEquals(listOf(server.baseUrl() to false, server.baseUrl() to true), answers)
    }

    @Test fun theFileChooserHandsThePickedFileToThePage() {
        // Both the camera feature and the camera permission are present, so no intro or permission
        // request comes before the chooser.
        shadowOf(application.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
        val (main, chrome) = start()
        var picked: List<Uri>? = null
        // Returning true tells the web view that the client takes over and will call the callback
        // later.
        assertTrue(chrome.onShowFileChooser(null, ValueCallback<Array<Uri>> { picked = it?.toList() }, null))
        // With a camera, the picker is wrapped in an ACTION_CHOOSER intent.
        val chooser = await { generateSequence { shadowOf(main).nextStartedActivityForResult }.firstOrNull { it.intent.action == Intent.ACTION_CHOOSER } }
        val file = Uri.parse("content://media/external/images/1")
        // A result with a data URI reaches the page's callback as a one-element array.
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(file))
        assertEquals(listOf(file), await { picked })
    }

    /**
     * No camera feature is set here, so the plain ACTION_GET_CONTENT picker opens without a
     * chooser.
     */
    @Test fun withoutACameraThePlainPickerOpensAndACancelGivesThePageNothing() {
        val (main, chrome) = start()
        val answers = mutableListOf<List<Uri>?>()
        // Each call opens a new chooser whose callback adds to the same answers list, and returns
        // the picker's intent.
        fun choose(): Intent {
            assertTrue(chrome.onShowFileChooser(null, ValueCallback<Array<Uri>> { answers += it?.toList() }, null))
            return await { generateSequence { shadowOf(main).nextStartedActivityForResult }.firstOrNull { it.intent.action == Intent.ACTION_GET_CONTENT } }.intent
        }
        val picker = choose()
        // The picker offers images and videos, in that order.
        assertEquals(listOf("image/*", "video/*"), picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList())
        val file = Uri.parse("content://media/external/images/1")
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, Intent().setData(file))
        // The first answer must arrive before the second chooser opens, so the answers stay in
        // order.
        await { answers.firstOrNull() }
        // A cancel with no data gives the callback null, which is stored as a null entry.
        shadowOf(main).receiveResult(choose(), Activity.RESULT_CANCELED, null)
        assertEquals(listOf(listOf(file), null), await { answers.takeIf { it.size == 2 } })
    }

    @Test fun theFirstFileChooserExplainsTheCameraAsksForItThenOpens() {
        shadowOf(application.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS) // no other request pending
        val (main, chrome) = start()
        assertTrue(chrome.onShowFileChooser(null, ValueCallback<Array<Uri>> { }, null))
        val intro = await { ShadowDialog.getLatestDialog() as? AlertDialog }
        // The intro dialog's message is the camera_intro string.
        assertEquals(application.getString(app.resources.StringResources.camera_intro), intro.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // Accepting the intro leads to a runtime request for the camera permission alone.
        intro.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val request = await { shadowOf(main).lastRequestedPermission }
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
        // Reports the grant back as the system would; only then does the chooser open.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        await { generateSequence { shadowOf(main).nextStartedActivityForResult }.firstOrNull { it.intent.action == Intent.ACTION_CHOOSER } }
    }

    @Test fun aFullScreenVideoFillsTheScreenUntilItIsHidden() {
        val (main, chrome) = start()
        val video = android.view.View(main)
        var hidden = false
        // The callback only records that the client asked the page to drop full screen.
        chrome.onShowCustomView(video, android.webkit.WebChromeClient.CustomViewCallback { hidden = true })
        val container = main.findViewById<android.view.ViewGroup>(app.R.id.screen_view_model_custom_view)
        // While the video shows, the container is visible and holds the video view as its first
        // child.
        assertEquals(android.view.View.VISIBLE to video, container.visibility to container.getChildAt(0))
        // Orientation stays unspecified while the video is in full screen.
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, main.requestedOrientation)
        chrome.onHideCustomView()
        // Hiding calls the page's callback, empties the container and sets it to GONE.
        assertEquals(Triple(true, 0, android.view.View.GONE), Triple(hidden, container.childCount, container.visibility))
        // After the video is hidden, the screen is held in portrait again.
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.requestedOrientation)
    }
}
