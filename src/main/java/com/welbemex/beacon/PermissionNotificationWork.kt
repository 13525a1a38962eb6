/*
 * Wraps the location permission notification as a suspend task that takes a coroutine scope.
 */
package com.welbemex.beacon

import kotlinx.coroutines.CoroutineScope

/**
 * Work that shows the location permission notification.
 */
internal class PermissionNotificationWork(
    private val permissionNotifier: LocationPermissionNotifier
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the permission answer arrives and shows nothing if notifications are
        // refused.
        permissionNotifier.showPermissionNotification()
    }
}
