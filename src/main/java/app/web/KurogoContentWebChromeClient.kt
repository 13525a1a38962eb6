/*
 * Connects a WebView's browser-chrome events to the current Activity. It answers geolocation
 * prompts after checking location services and permission, and runs file uploads through a chooser
 * that can also offer camera and video capture. It hands fullscreen video views to
 * fullscreenCallback and logs page console output. A file upload passes from onShowFileChooser
 * through permission handling to setupMediaChooser, which launches a coroutine on the main thread.
 * That coroutine starts the chooser under requestCode, waits on activityResult for a matching
 * result, and passes the chosen URI back to the page through handleChooserResult.
 * customViewCallback is the only mutable field; onShowCustomView sets it and onHideCustomView uses
 * it and clears it.
 */
package app.web

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.location.LocationManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Message
import android.provider.MediaStore
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.ConsoleMessage.MessageLevel
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import app.activity.ActivityLifecycleMonitor
import app.activity.ActivityResultData
import app.activity.GeolocationDeniedListener
import app.auth.Preferences
import app.content.viewmodel.NavigationViewUpdater
import app.intent.DialogUtils
import app.intent.ObserverState
import app.intent.PermissionUtils
import app.navigation.ActivityStarter
import app.resources.ResourceProvider
import app.resources.BooleanResources
import app.resources.RequestCodeResources
import app.resources.StringResources
import dialogs.DialogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import timber.log.Timber
import java.io.File
import java.io.IOException

/**
 * Chrome client, provides file chooser, location and video fullscreen support.
 */
open class KurogoContentWebChromeClient(
    coroutineScope: CoroutineScope,
    private val resourceProvider: ResourceProvider,
    private val activityLifecycleMonitor: ActivityLifecycleMonitor,
    private val activityResult: Flow<ActivityResultData>,
    private val fullscreenCallback: (View?) -> Unit,
) : WebChromeClient(), MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * Adding Dispatchers.Main replaces any dispatcher in the given scope, so the chooser
     * coroutines run on the main thread while their lifetime still follows the caller's job.
     */
    private val scope = coroutineScope + Dispatchers.Main
    /**
     * Read once from resources. Both chooser launches use this same code, and the activityResult
     * filters match on it.
     */
    private val requestCode: Int =
        resourceProvider.getInteger(RequestCodeResources.kurogo_content_web_chrome_client_request_code)

    /**
     * "KurogoContentWebChromeClient" has 28 characters, so take(23) cuts it to its first 23.
     */
    companion object {
        // log tags are limited to 23 characters
        private val TAG = "KurogoContentWebChromeClient".take(23)
    }

    /**
     * Set by onShowCustomView and told the view was hidden, then cleared, by onHideCustomView.
     * Null whenever no custom view is showing.
     */
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    /**
     * Each direct answer passes retain = false, so WebView keeps no decision for the origin and
     * the next request prompts again. With no live activity, the request is denied at once;
     * otherwise the decision is handed to ensureLocationEnabledAndAccessible.
     */
    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        Timber.d("geo show prompt")

        // Going by the code, onSuccess answers with a denial and onFailure with an allow.
        val geoPermsCB: ObserverState.Listener = object : ObserverState.Listener {
            override fun onSuccess() {
                Timber.d("perms denied")
                // Both listener branches answer the callback.
                callback?.invoke(origin, false, false)
            }

            override fun onFailure() {
                Timber.d("perms granted")
                callback?.invoke(origin, true, false)
            }
        }

        val activity = activityLifecycleMonitor.currentActivity.value

        if (activity == null || activity.isFinishing) {
            callback?.invoke(origin, false, false)
            return
        }

        val locationManager = activity.getSystemService(
            Context.LOCATION_SERVICE
        ) as LocationManager

        // location services have to be enabled before the permission is checked
        ensureLocationEnabledAndAccessible(activity, locationManager, callback, origin, geoPermsCB)
    }

    /**
     * Runs in a fixed order. First it checks that a location provider is on, then whether the
     * fine-location permission is held, and only then builds a dialog. Example: GPS off but
     * network on clears disabled, so the run goes on to the permission check.
     */
    private fun ensureLocationEnabledAndAccessible(
        activity: Activity,
        locationManager: LocationManager,
        callback: GeolocationPermissions.Callback?,
        origin: String?,
        geoPermsCB: ObserverState.Listener
    ) {

        // stays disabled when neither provider is enabled or the check fails
        var disabled = true

        // If isProviderEnabled throws, the exception is only logged and disabled stays true, so
        // the location services dialog is shown.
        try {
            Timber.d(
                "GPS Provider enabled: " + locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) +
                        " | Network provider enabled: " + locationManager.isProviderEnabled(
                    LocationManager.NETWORK_PROVIDER
                )
            )
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                disabled = false
            } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                disabled = false
            }
        } catch (e: Exception) {
            Timber.w("error checking location availability " + e.message)
        }

        // On this path the WebView callback is not answered here; it goes to
        // LocationServicesListener.
        if (disabled) {
            Timber.d("Location services are disabled, show dialog.")
            DialogUtils.showLocationServicesDialog(
                activity,
                LocationServicesListener(activity, callback, origin)
            )
            return
        }

        // we have location services ready, final permission check is needed to make sure the app has permissions.
        val hasGeolocationPermissions =
            PermissionUtils.checkPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED

        // Both services and permission are in place, so the origin is allowed without any dialog.
        if (hasGeolocationPermissions) {
            callback?.invoke(origin, true, false)
            Timber.d(
                "Location permission is allowed and location services are enabled, no need for a prompt."
            )
            return
        }

        Timber.d("Location permission is not enabled, show dialog.")

        // A retry routes the new permission result into geoPermsCB, which then answers the WebView
        // callback.
        val retryListener: RetryPermissionListener = RetryPermissionListener(activity, geoPermsCB)

        val geolocationDeniedListener: GeolocationDeniedListener =
            GeolocationDeniedListener(activity, callback, origin)

        val dialog: AlertDialog
        // The AppRequiresGeolocation config flag selects the message. When it is set, the body
        // also depends on the rationale check: true gives location_perm_rqrd_body and false gives
        // location_perm_rqrd_body_no_retry.
        if (Preferences.getConfig() != null && Preferences.getConfig()
                .getBoolean("AppRequiresGeolocation", false)
        ) {
            dialog = DialogUtils.createDialog(
                activity,
                activity.getString(StringResources.location_title),
                activity.getString(
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            activity,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    ) StringResources.location_perm_rqrd_body else StringResources.location_perm_rqrd_body_no_retry
                )
            )
        } else {
            dialog = DialogUtils.createDialog(
                activity,
                activity.getString(StringResources.location_title),
                activity.getString(StringResources.location_perm_body)
            )
        }

        // "Continue" goes to GeolocationDeniedListener, which holds the WebView callback and
        // origin.
        dialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            activity.getString(StringResources.btn_continue),
            geolocationDeniedListener
        )

        // The same rationale check used for the body picks the positive button: Retry when it is
        // true, and a Settings button when it is false.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            dialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                activity.getString(StringResources.common_retry),
                retryListener
            )
        } else {
            dialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                activity.getString(StringResources.common_settings), DialogUtils.openSettingsListener
            )
        }
        // Outside touches don't dismiss the dialog, which leaves the choice to its two buttons.
        dialog.setCanceledOnTouchOutside(false)
        DialogHelper.show(dialog)
    }

    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        message: Message?
    ): Boolean {
        Timber.w("onCreateWindow() not implemented yet")
        return super.onCreateWindow(view, isDialog, isUserGesture, message)
    }

    /**
     * Returning true tells WebView that this client will deliver the result through
     * filePathCallback; false is returned only when there is no activity. When there is no camera,
     * or the camera permission is already granted, the chooser opens directly. A stored preference
     * key equal to the permission name marks that the camera prompt was seen before. A first
     * request goes through an explanatory confirm dialog.
     */
    override fun onShowFileChooser(
        view: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        params: WebChromeClient.FileChooserParams?
    ): Boolean {

        // result of the camera permission request
        val cameraCallback: ObserverState.Listener = object : ObserverState.Listener {
            // As the log says, onSuccess is the refusal branch. A toast is shown only when no
            // rationale is due, and the chooser opens in both branches.
            override fun onSuccess() {
                val log = Timber.Forest
                log.w("user refused camera permissions")
                val act = activityLifecycleMonitor.currentActivity.value

                if (act == null) {
                    log.e("no activity, refused camera permissions")
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(act, Manifest.permission.CAMERA)
                    ) {
                        log.w("show alert after permission refused")
                        Toast.makeText(act, StringResources.camera_disabled_body, Toast.LENGTH_SHORT)
                            .show()
                    }
                }

                setupMediaChooser(filePathCallback)
            }

            override fun onFailure() {
                Timber.w("permission granted, camera callback")
                setupMediaChooser(filePathCallback)
            }
        }

        val act: Activity? = activityLifecycleMonitor.currentActivity.value

        // See if the camera is available
        if (act == null) {
            return false
        }
        // A device with no camera skips every camera permission step and opens the chooser
        // straight away.
        if (!act.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            setupMediaChooser(filePathCallback)
            return true
        }

        val sp: SharedPreferences = Preferences.getSharedPreferences()

        // Only an alias for PermissionUtils. Its checkPermission and requestPermission calls are
        // used below.
        val cameraPackageManager = PermissionUtils

        // See if we have permission to launch it
        if (cameraPackageManager.checkPermission(act, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            setupMediaChooser(filePathCallback)
            return true
        }

        // The preference key is the permission string itself. Its presence alone counts, not its
        // value.
        if (sp.contains(Manifest.permission.CAMERA)) {
            // We've seen the prompt before
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    act,
                    Manifest.permission.CAMERA
                )
            ) {
                // The permission is blocked, point the user to the settings
                val dialog = DialogUtils.createDialog(
                    act,
                    act.getString(StringResources.camera_title),
                    act.getString(StringResources.camera_disabled_body)
                )

                dialog.setButton(
                    DialogInterface.BUTTON_NEGATIVE,
                    act.getString(StringResources.btn_continue),
                    DialogUtils.dismissListener
                )

                dialog.setButton(
                    DialogInterface.BUTTON_POSITIVE,
                    act.getString(StringResources.common_settings),
                    DialogUtils.openSettingsListener
                )

                DialogHelper.show(dialog)
                Timber.d(
                    "camera permission blocked, show warning"
                )
                // The plain file picker still opens after the warning.
                setupMediaChooser(filePathCallback)
                return true
            }

            // just show the system permission dialog
            cameraPackageManager.requestPermission(act, Manifest.permission.CAMERA, cameraCallback)
            Timber.d("camera permission request")
            return true
        }

        Timber.d(
            "first camera permission request"
        )
        // The system request is left to RetryPermissionListener, which gets both cameraCallback
        // and the camera permission name.
        DialogUtils.showConfirmDialog(
            act,
            resourceProvider.getString(StringResources.camera_title),
            resourceProvider.getString(StringResources.camera_intro),
            RetryPermissionListener(act, cameraCallback, Manifest.permission.CAMERA)
        )

        return true
    }

    /**
     * Triggers the media chooser, together with the camera when it is available and allowed.
     * @param callback the original callback
     */
    private fun setupMediaChooser(callback: ValueCallback<Array<Uri>>?) {
        Timber.i(
            "camera/image file call, file chooser for params"
        )
        scope.launch(Dispatchers.Main) {
            val act: Activity = activityLifecycleMonitor.getActivity()

            // We have a camera and have permission to launch it
            if (act.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) &&
                PermissionUtils.checkPermission(act, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                // offer the camera captures next to the file chooser
                launchCameraChooser(act, callback)
            } else {
                // just the file chooser
                launchCameraOnly(act, callback)
            }
        }
    }

    /**
     * Wraps the GET_CONTENT intent in ACTION_CHOOSER, with targeted image- and video-capture
     * intents as extra entries. Image capture writes to a new temp file under filesDir/shared,
     * exposed as a content URI through FileProvider with the authority
     * "<applicationId>.FileAuthority". That URI is kept as photoFile for the result fallback.
     */
    private suspend fun launchCameraChooser(
        activity: Activity,
        callback: ValueCallback<Array<Uri>>?
    ) {
        val i: Intent = createGetContentIntent()

        val intentList = ArrayList<Intent>()

        var photoFile: Uri? = null
        val camIntents: List<Intent> = queryTargetedIntents(activity, Intent(MediaStore.ACTION_IMAGE_CAPTURE))

        if (!camIntents.isEmpty()) {
            val imageFileName = "camera_" + System.currentTimeMillis()
            try {
                val outputDir = File(activity.filesDir, "shared")

                if (!outputDir.exists()) {
                    outputDir.mkdirs()
                }
                // createTempFile adds random digits, giving names like
                // camera_<millis><digits>.jpg. If an IOException occurs, photoFile stays null and
                // the capture intents get a null EXTRA_OUTPUT.
                val file: File = File.createTempFile(imageFileName, ".jpg", outputDir)

                Timber.d("new file ok " + file.absolutePath)

                photoFile = FileProvider.getUriForFile(
                    activity,
                    Preferences.getApplicationId() + ".FileAuthority",
                    file
                )

            } catch (ex: IOException) {
                ex.printStackTrace()
                Timber.e("file exception: " + ex.message)
                // Error occurred while creating the File
            }

            // Each targeted camera intent gets the same output URI.
            camIntents.forEach {
                intentList.add(it)
                it.putExtra(MediaStore.EXTRA_OUTPUT, photoFile)
            }
        }

        // Video capture intents get no EXTRA_OUTPUT, so a recorded video comes back only through
        // the result's data URI.
        queryTargetedIntents(activity, Intent(MediaStore.ACTION_VIDEO_CAPTURE)).forEach {
            intentList.add(it)
        }

        val chooserIntent = Intent(Intent.ACTION_CHOOSER)
        chooserIntent.putExtra(Intent.EXTRA_INTENT, i)

        // With no capture apps, the chooser has no title or initial intents and offers only the
        // GET_CONTENT handlers.
        if (!intentList.isEmpty()) {
            chooserIntent.putExtra(
                Intent.EXTRA_TITLE, activity.getString(StringResources.file_chooser_upload_media)
            )
            chooserIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                intentList.toTypedArray()
            )
        }

        ActivityStarter.startActivityForResult(activity, chooserIntent, requestCode)

        // suspends until the result for this request code arrives
        val resultData = activityResult.filter {
            it.requestCode == requestCode
        }.first()

        handleChooserResult(resultData, callback, photoFile)
    }

    private fun handleChooserResult(
        resultData: ActivityResultData,
        callback: ValueCallback<Array<Uri>>?,
        photoFile: Uri?
    ) {
        // The camera app writes into the EXTRA_OUTPUT file and usually returns no data URI, so an
        // OK result with null data falls back to photoFile. Any other result code gives null.
        val result: Uri? =
            if (resultData.resultCode == Activity.RESULT_OK) resultData.data?.data
                ?: photoFile
            else null

        // At most one URI is passed back. A null array tells WebView the chooser was cancelled,
        // and each result path calls onReceiveValue once.
        callback?.onReceiveValue(result?.let { arrayOf(it) })
    }

    /**
     * Starts only the GET_CONTENT intent, with no capture intents. Because of that, no photo file
     * is passed for the fallback.
     */
    private suspend fun launchCameraOnly(
        activity: Activity,
        callback: ValueCallback<Array<Uri>>?
    ) {
        val i: Intent = createGetContentIntent()

        ActivityStarter.startActivityForResult(activity, i, requestCode)

        // suspends until the result for this request code arrives
        val resultData = activityResult.filter {
            it.requestCode == requestCode
        }.first()

        handleChooserResult(resultData, callback, null)
    }

    private fun createGetContentIntent(): Intent {
        val i = Intent()
        val mt = arrayOf(
            "image/*",
            "video/*"
        )
        i.type = "*/*"
        i.putExtra(Intent.EXTRA_MIME_TYPES, mt)
        i.action = Intent.ACTION_GET_CONTENT
        return i
    }

    // one intent per activity that can handle the given intent
    private fun queryTargetedIntents(activity: Activity, intent: Intent): List<Intent> {
        if (intent.resolveActivity(activity.packageManager) != null) {
            val list = activity.packageManager.queryIntentActivities(intent, 0)

            return list.map {
                val packageName = it.activityInfo.packageName
                val targetedIntent = Intent(intent)
                val activityInfo = it.activityInfo
                targetedIntent.component = ComponentName(activityInfo.packageName, activityInfo.name)
                targetedIntent.setPackage(packageName)

                // so we can both read and write to shared directory
                targetedIntent.flags =
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                targetedIntent
            }
        }
        return emptyList()
    }

    /**
     * Unlocks orientation so a fullscreen video can rotate, stores the callback for
     * onHideCustomView, then hands the view to the host. An orientation failure is only logged,
     * and fullscreen still proceeds.
     */
    override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        Timber.d("onShowCustomView()")

        val activity = activityLifecycleMonitor.currentActivity.value

        if (activity != null) {
            try {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            } catch (e: IllegalStateException) {
                Timber.w(
                    "Unable to unlock orientation, message: " + e.message
                )
            }
        }

        customViewCallback = callback
        fullscreenCallback.invoke(view)
    }

    /**
     * Builds a new ProgressBar on each call. Returns null when there is no current activity.
     */
    override fun getVideoLoadingProgressView(): View? {
        val activity = activityLifecycleMonitor.currentActivity.value

        return if (activity != null) {
            ProgressBar(activity)
        } else {
            null
        }
    }


    /**
     * Tells WebView the view is hidden, tells the host to drop the fullscreen view, then clears
     * the field so a second hide does nothing to WebView. After that, orientation is restored.
     */
    override fun onHideCustomView() {
        // this is the 'done' button on the video (or hitting back)

        synchronized(this@KurogoContentWebChromeClient) {
        }

        val cb = customViewCallback

        cb?.onCustomViewHidden()

        fullscreenCallback.invoke(null)

        customViewCallback = null

        val activity = activityLifecycleMonitor.currentActivity.value

        // phones go back to portrait, tablets are left as they are
        if (activity != null && !activity.resources.getBoolean(BooleanResources.is_tablet)) {
            // ensure it is always locked to portrait after exiting fullscreen
            try {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } catch (e: IllegalStateException) {
                Timber.w(
                    "Unable to lock orientation, message: " + e.message
                )
            }
        }
    }

    // MediaPlayer.OnErrorListener
    override fun onError(player: MediaPlayer?, what: Int, extra: Int): Boolean {
        synchronized(this@KurogoContentWebChromeClient) {
        }

        fullscreenCallback.invoke(null)

        return false
    }

    // MediaPlayer.OnCompletionListener
    override fun onCompletion(player: MediaPlayer?) {
        synchronized(this@KurogoContentWebChromeClient) {
        }

        // Only clears the host's fullscreen view; customViewCallback is left set.
        fullscreenCallback.invoke(null)
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        val msg: String =
            (consoleMessage.message() + " -- From line " + consoleMessage.lineNumber()) +
                    " of " + consoleMessage.sourceId()

        when (consoleMessage.messageLevel()) {
            MessageLevel.ERROR ->
                Timber.e(msg)
            MessageLevel.WARNING ->
                Timber.w(msg)
            else ->
                Timber.d(msg)
        }

        return true
    }
}
