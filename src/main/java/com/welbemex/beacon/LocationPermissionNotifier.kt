package com.welbemex.beacon

import android.content.Context
import android.os.Build
import app.auth.Preferences
import app.carousel.NotificationHelper
import app.intent.PermissionCallback
import app.intent.PermissionRequester
import kotlinx.coroutines.CompletableDeferred
import ui.PermissionHost

internal class LocationPermissionNotifier(
    context: Context,
    private val permissionLauncher: suspend () -> PermissionHost
) {
    /**
     * The application context is kept, so this long-lived notifier does not hold on to an
     * activity.
     */
    @JvmField val context: Context = context.applicationContext
    
    @JvmField val notificationId = R.id.location_permission_notification_id
    
    
    /**
     * Waits for the user's answer to the notification permission request and returns whether
     * notifications were allowed.
     */
    suspend fun requestNotificationPermission(): Boolean {
        val result = CompletableDeferred<Boolean>()
        
        // The notification permission is only requested at runtime from API 33 on.
        if (Build.VERSION.SDK_INT >= 33) {
            // CompletableDeferred keeps only the first completion, so any later callback leaves
            // the answer unchanged.
            val didSucceed = { result.complete(true) }
            val didFail = { result.complete(false) }
            
            PermissionRequester.request(
                launcher = permissionLauncher(),
                permission = "android.permission.POST_NOTIFICATIONS",
                callback = PermissionCallback(
                    onSuccess = didSucceed,
                    onDenied = didFail
                )
            )
        } else {
            result.complete(true)
        }
        
        // Suspends until the result is completed.
        return result.await()
    }
    

    /**
     * Shows the location permission notification, which opens ProximityActivity when tapped.
     * Nothing is shown if the user won't allow notifications.
     */
    suspend fun showPermissionNotification() {
        val dest = ProximityActivity.createIntent(context)
        val requestCode =
            context.resources.getInteger(R.integer.location_permission_notification_start_activity_request_code)
        // The app name is formatted into the notification title.
        val locator = Preferences.getAppName()
        val title = context.getString(R.string.location_permission_title_format, locator)
        val text = context.getString(R.string.location_permission_action)
        
        // The intent and texts are prepared first, but nothing is posted unless notifications were
        // allowed.
        if (!requestNotificationPermission()) {
            return
        }
        
        NotificationHelper.showNotification(
            context = context,
            intent = dest,
            requestCode = requestCode,
            notificationId = notificationId,
            title = title,
            body = text,
            tickerText = title,
            largeIcon = null
        )
    }
}
