package com.welbemex.beacon.permissions

import com.welbemex.beacon.StringResourceIds
import app.auth.Preferences

/**
 * Shows the rationale for foreground location access, then requests location permission.
 */
class ForegroundLocationPermissionRequest(private val manager: PermissionCoordinator) {
    /**
     * Set before suspending, so the flag holds even if cancellation interrupts the rationale.
     */
    suspend operator fun invoke() {
        // Capture existing state
        val activityConfig = manager.permissionUi
        // Mark the foreground location request as in flight
        manager.requestInFlight = true

        // Show rationale
        val message = activityConfig.activity.getString(
            StringResourceIds.location_permission_rationale_format_foreground_location,
            Preferences.getAppName()
        )
        // Location permission is requested only after this returns.
        activityConfig.showRationaleAndAwait(message)

        // Requests location permission
        activityConfig.requestPermissions()
    }
}
