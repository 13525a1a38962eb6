package com.welbemex.beacon

/**
 * Work that shows the location permission notification.
 */
internal class PermissionNotificationWork(
    private val permissionNotifier: LocationPermissionNotifier
) {
    suspend fun run() {
        // Suspends until the permission answer arrives and the notification is shown or skipped.
        permissionNotifier.showPermissionNotification()
    }
}
