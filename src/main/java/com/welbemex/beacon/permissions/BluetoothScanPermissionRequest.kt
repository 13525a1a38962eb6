package com.welbemex.beacon.permissions

import android.Manifest
import com.welbemex.beacon.StringResourceIds
import androidx.core.app.ActivityCompat
import app.auth.Preferences

/**
 * Shows the rationale for the Bluetooth scan permission, then requests that permission.
 */
class BluetoothScanPermissionRequest(
    private val manager: PermissionCoordinator,
) {
    /**
     * Set before the rationale suspends, so it stays set even if the coroutine is cancelled while
     * waiting.
     */
    suspend operator fun invoke() {
        // Capture existing state
        val activityConfig = manager.permissionUi
        // Record that the Bluetooth scan request has been started
        manager.resultDelivered = true

        // Show rationale
        val message = activityConfig.activity.getString(
            StringResourceIds.location_permission_rationale_format_bluetooth_scan,
            Preferences.getAppName(),
        )
        // The permission request below runs only after this returns.
        activityConfig.showRationaleAndAwait(message)

        // Request the Bluetooth scan permission
        ActivityCompat.requestPermissions(activityConfig.activity, arrayOf(Manifest.permission.BLUETOOTH_SCAN), activityConfig.messageResId)
    }
}
