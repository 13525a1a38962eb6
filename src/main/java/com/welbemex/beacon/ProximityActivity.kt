/*
 * Drives the beacon feature's intent handling and permission walk. An intent carrying a message
 * opens its link and closes the activity, and a playServicesFailureAction intent passes its error
 * to device status for resolution. Any other intent makes each resume check location, then
 * Bluetooth scan. Each check either shows a request or dialog, which keeps the activity open until
 * the next resume, or lets it finish, starting the tracker only when both checks pass. Denials
 * from the system dialog are stored in shared preferences by onRequestPermissionsResult and read
 * back on the next resume to choose between asking again and showing a settings dialog.
 */
package com.welbemex.beacon

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.activity.BaseActivity
import app.auth.Preferences
import app.lock.DialogClickListener
import logging.Channel
import app.resources.LayoutResources
import com.welbemex.beacon.common.message.Message
import com.welbemex.beacon.dependencies.BeaconRepositoryAccess
import com.welbemex.beacon.dependencies.ProximityComponentHolder
import com.welbemex.beacon.framework.BeaconException
import com.welbemex.beacon.framework.LocationPermissionsKt.hasBackgroundLocationPermission
import com.welbemex.beacon.framework.LocationPermissionsKt.hasFineLocationPermission
import com.welbemex.beacon.framework.LocationPermissionsKt.hasPermission
import com.welbemex.beacon.permissions.PermissionCoordinator
import com.welbemex.beacon.permissions.PermissionCoordinator.PermissionCheckResult
import com.welbemex.beacon.permissions.PermissionRetryClickListener
import com.welbemex.beacon.permissions.PermissionUi
import com.welbemex.beacon.permissions.BackgroundLocationPermissionRequest
import com.welbemex.beacon.permissions.BluetoothScanPermissionRequest
import com.welbemex.beacon.permissions.ForegroundLocationPermissionRequest
import com.welbemex.beacon.playservicesgeofence.PlayServicesException
import androidx.core.app.ActivityCompat
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ProximityActivity : AppCompatActivity() {

    /**
     * Set once the launch intent has been handled in onPostResume, and saved and restored across
     * recreation. After a rotation, for example, the same launch intent is not handled a second
     * time.
     */
    private var handledOriginalIntent = false

    /**
     * Resolved on first use of dependencies, with this activity as the context; later reads return
     * the same instance.
     */
    private val dependenciesLazy: Lazy<BeaconRepositoryAccess> = lazy {
        ProximityComponentHolder.getComponent(this)
    }
    val dependencies: BeaconRepositoryAccess by dependenciesLazy

    /**
     * Built on first coordinator access. The three request codes come from integer resources, and
     * onRequestPermissionsResult compares against the same resources, so changing a resource
     * changes both the request and its result handling.
     */
    private val locationPermissionRequesterLazy: Lazy<PermissionUi> = lazy {
        PermissionUi(
            this@ProximityActivity,
            resources.getInteger(R.integer.foreground_location_permission_request_code),
            resources.getInteger(R.integer.background_location_permission_request_code),
            resources.getInteger(R.integer.bluetooth_scan_permission_request_code),
            OpenAppSettingsAction(
                0,
                this@ProximityActivity,
                ProximityActivity::class.java,
                "openAndroidAppSettings",
                "openAndroidAppSettings()V",
                0
            )
        )
    }

    /**
     * Building the coordinator reads dependencies and the permission UI, which forces both lazies.
     * It is given GlobalScope, which is not tied to this activity's lifecycle.
     */
    private val permissionCoordinatorLazy: Lazy<PermissionCoordinator> = lazy {
        PermissionCoordinator(
            GlobalScope,
            dependencies.getPermissions(),
            locationPermissionRequesterLazy.value,
            StartCampaignAndFinish(this@ProximityActivity)
        )
    }

    /**
     * A message extra opens its link when there is one and finishes the activity either way.
     * Processing then continues, so an intent with both a message and the failure action runs both
     * parts. Any other action, or none, ends handling; only playServicesFailureAction reaches the
     * error extra, which is cast to PlayServicesException before being handed to device status.
     */
    private fun handleIntent(intent: Intent) {
        val message = intent.getParcelableExtra<Message>("message")
        if (message != null) {
            val link = message.content.link
            if (link != null) {
                dependencies.openUrl(link)
            }
            finish()
        }

        val action = intent.getStringExtra("action")
        if (action == null || action != "playServicesFailureAction") {
            return
        }

        val error = intent.getParcelableExtra<BeaconException>("error")
        val exception = error as PlayServicesException
        dependencies.getDeviceStatus().handleResolution(exception)
    }

    /**
     * Restores the handled flag. On a fresh start it stays false, so onPostResume handles the
     * launch intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            handledOriginalIntent = savedInstanceState.getBoolean("isHandledOriginalIntent", handledOriginalIntent)
        }
    }

    /**
     * Intents delivered to an existing instance are handled every time; only the launch intent is
     * limited to once by the flag.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Runs after onResume, so the launch intent is handled after onResume has decided whether to
     * run permission checks.
     */
    override fun onPostResume() {
        super.onPostResume()
        // The check and the set happen under the activity's lock, so the launch intent is handled
        // at most once.
        synchronized(this) {
            if (!handledOriginalIntent) {
                handledOriginalIntent = true
                val intent = getIntent()
                handleIntent(intent)
            }
        }
    }

    /**
     * Each of the three request codes is checked independently. A first grant result of -1 records
     * a denial and sets the matching can-request-again flag to false; onResume reads the denial
     * flag back on its next run to choose the settings dialog. An empty grantResults array gives
     * null from firstOrNull and writes nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == resources.getInteger(R.integer.foreground_location_permission_request_code)) {
            val permissionResult = grantResults.firstOrNull()
            if (permissionResult != null && permissionResult == -1) {
                val preferences = dependencies.getPermissions().getPreferences()
                val editor = preferences.edit()
                editor.putBoolean("locationPermissionDenied", true)
                editor.putBoolean("foregroundCanRequestLocationPermissionAgain", false)
                editor.apply()
            }
        }

        if (requestCode == resources.getInteger(R.integer.background_location_permission_request_code)) {
            val permissionResult = grantResults.firstOrNull()
            if (permissionResult != null && permissionResult == -1) {
                val preferences = dependencies.getPermissions().getPreferences()
                val editor = preferences.edit()
                editor.putBoolean("backgroundLocationPermissionDenied", true)
                editor.putBoolean("backgroundCanRequestLocationPermissionAgain", false)
                editor.apply()
            }
        }

        // The Bluetooth scan code is only handled from API 31, matching onResume, which only asks
        // for BLUETOOTH_SCAN from that level.
        if (Build.VERSION.SDK_INT >= 31 && requestCode == resources.getInteger(R.integer.bluetooth_scan_permission_request_code)) {
            val permissionResult = grantResults.firstOrNull()
            if (permissionResult != null && permissionResult == -1) {
                val preferences = dependencies.getPermissions().getPreferences()
                val editor = preferences.edit()
                editor.putBoolean("bluetoothScanPermissionDenied", true)
                editor.putBoolean("canRequestBluetoothScanPermissionAgain", false)
                editor.apply()
            }
        }
    }

    /**
     * Walks two stages, location then Bluetooth. Each stage yields a result saying whether the
     * permission is granted and whether a request or dialog is now showing.
     */
    override fun onResume() {
        Channel.log(this, "onResume()")
        super.onResume()

        // Permission checks only run for intents without a message, an action or an error
        val intent = getIntent()
        if (intent != null && (intent.getParcelableExtra<Message>("message") != null
                    || intent.getStringExtra("action") != null
                    || intent.getParcelableExtra<BeaconException>("error") != null)
        ) {
            return
        }

        // First access here builds the coordinator and, through it, the dependencies and the
        // permission UI.
        val coordinator = permissionCoordinatorLazy.value
        val permissionUi = coordinator.permissionUi
        val coroutineScope = coordinator.coroutineScope
        val repository = coordinator.permissionRepository
        val appContext = repository.applicationContext

        // A result that is awaiting an answer keeps the activity open
        val locationResult = run {
            // Without fine location, a request already in flight reports neither granted nor
            // shown, so the Bluetooth stage still runs and the activity can finish. Otherwise a
            // stored denial with no rationale to show leads to the settings dialog, and every
            // other case launches the foreground request.
            if (!hasFineLocationPermission(appContext)) {
                if (coordinator.requestInFlight) {
                    return@run PermissionCheckResult(false, false)
                }
                val denied = repository.getPreferences().getBoolean("locationPermissionDenied", false)
                if (denied && !ActivityCompat.shouldShowRequestPermissionRationale(
                        permissionUi.activity, "android.permission.ACCESS_FINE_LOCATION")
                ) {
                    if (denied) {
                        permissionUi.showSettingsDialog()
                    } else {
                        permissionUi.requestPermissions()
                    }
                } else {
                    coroutineScope.launch {
                        ForegroundLocationPermissionRequest(coordinator)()
                    }
                }
            } else {
                // With fine location, a device below API 29 or one that already has background
                // location counts as granted. For example, API 28 with fine location gives a
                // granted result and moves on to Bluetooth.
                if (Build.VERSION.SDK_INT < 29 || hasBackgroundLocationPermission(appContext)) {
                    return@run PermissionCheckResult(true, false)
                }
                // Once the rationale has been shown, background location reports not granted and
                // nothing shown, so the walk goes on without the tracker starting.
                if (coordinator.hasShownRationale) {
                    return@run PermissionCheckResult(false, false)
                }
                // Makes the same choice as the foreground case, keyed on the background denial
                // flag and the rationale for ACCESS_BACKGROUND_LOCATION.
                val deniedBg = repository.getPreferences().getBoolean("backgroundLocationPermissionDenied", false)
                if (deniedBg && !ActivityCompat.shouldShowRequestPermissionRationale(
                        permissionUi.activity, "android.permission.ACCESS_BACKGROUND_LOCATION")
                ) {
                    if (deniedBg) {
                        permissionUi.showSettingsDialog()
                    } else {
                        ActivityCompat.requestPermissions(
                            permissionUi.activity,
                            arrayOf("android.permission.ACCESS_BACKGROUND_LOCATION"),
                            permissionUi.titleResId
                        )
                    }
                } else {
                    coroutineScope.launch {
                        BackgroundLocationPermissionRequest(coordinator)()
                    }
                }
            }
            // Reached only after a dialog or request was shown. The activity stays open, this
            // resume skips the Bluetooth stage, and the next resume runs the checks again.
            PermissionCheckResult(false, true)
        }

        if (!locationResult.showedRequest) {
            val bluetoothResult = run {
                // Bluetooth scan is only checked from API 31; below that level, or once it is
                // granted, the stage reports granted.
                if (Build.VERSION.SDK_INT >= 31 && !hasPermission(appContext, "android.permission.BLUETOOTH_SCAN")) {
                    // After a result has been delivered, nothing more is asked; the stage reports
                    // not granted and nothing shown.
                    if (coordinator.resultDelivered) {
                        return@run PermissionCheckResult(false, false)
                    }
                    val deniedBt = repository.getPreferences().getBoolean("bluetoothScanPermissionDenied", false)
                    if (deniedBt && !ActivityCompat.shouldShowRequestPermissionRationale(
                            permissionUi.activity, "android.permission.BLUETOOTH_SCAN")
                    ) {
                        val activity = permissionUi.activity
                        if (deniedBt) {
                            // The settings dialog puts the app name into its message. Its positive
                            // button goes through PermissionRetryClickListener and its negative
                            // button through DialogClickListener with argument 1.
                            val dialogBuilder = AlertDialog.Builder(activity)
                            val message = activity.getString(
                                StringResourceIds.bluetooth_scan_permission_settings_message_format,
                                Preferences.getAppName()
                            )
                            dialogBuilder.setMessage(message)
                            dialogBuilder.setPositiveButton(StringResourceIds.settings, PermissionRetryClickListener(permissionUi))
                            dialogBuilder.setNegativeButton(StringResourceIds.cancel, DialogClickListener(permissionUi, 1))
                            dialogBuilder.show()
                        } else {
                            ActivityCompat.requestPermissions(
                                activity,
                                arrayOf("android.permission.BLUETOOTH_SCAN"),
                                permissionUi.messageResId
                            )
                        }
                    } else {
                        coroutineScope.launch {
                            BluetoothScanPermissionRequest(coordinator)()
                        }
                    }
                    return@run PermissionCheckResult(false, true)
                }
                // Clearing both keys means a later revocation starts from a fresh request rather
                // than the settings dialog.
                val editor = repository.getPreferences().edit()
                editor.remove("bluetoothScanPermissionDenied")
                editor.remove("canRequestBluetoothScanPermissionAgain")
                editor.apply()
                PermissionCheckResult(true, false)
            }

            // The activity finishes only when neither stage showed anything, and the tracker runs
            // only if both stages granted. For example, fine and background location granted on
            // API 30 gives granted from both stages, so the tracker runs and the activity
            // finishes. With a location request in flight and Bluetooth granted, the activity
            // finishes without the tracker.
            if (!bluetoothResult.showedRequest) {
                if (locationResult.granted && bluetoothResult.granted) {
                    coordinator.tracker.invoke()
                }
                finish()
            }
        }
    }

    /**
     * Persists the handled flag that onCreate restores.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isHandledOriginalIntent", handledOriginalIntent)
    }

    companion object {
        /**
         * setFlags replaces any flags on the new intent with this single value, and the
         * LayoutResource extra carries the splash layout.
         */
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, ProximityActivity::class.java)
            intent.setFlags(536870912)
            intent.putExtra("LayoutResource", LayoutResources.splash)
            return intent
        }
    }
}
