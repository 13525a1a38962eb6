package com.welbemex.beacon.permissions

import android.Manifest
import com.welbemex.beacon.StringResourceIds
import androidx.core.app.ActivityCompat
import app.auth.Preferences

/**
 * Shows the rationale for background location access, then requests that permission.
 */
class BackgroundLocationPermissionRequest(private val manager: PermissionCoordinator) {
    /**
     * The flag is set before the rationale suspends, so it remains true even if the coroutine is
     * cancelled mid-rationale.
     */
    suspend operator fun invoke() {
        // Capture existing state
        val activityConfig = manager.permissionUi
        // Record that the rationale for background location has been shown
        manager.hasShownRationale = true

        // Show rationale
        val message = activityConfig.activity.getString(
            StringResourceIds.location_permission_rationale_format_background_location,
            Preferences.getAppName()
        )
        // The background request runs only once this call returns.
        activityConfig.showRationaleAndAwait(message)

        // Request background location permissions.
        ActivityCompat.requestPermissions(activityConfig.activity, arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), activityConfig.titleResId)
    }
}
