/*
 * Holds two static helpers for the web chrome client. checkPermission reports the current grant
 * through ContextCompat. requestPermission returns nothing: it hands the request to
 * SilentPermissionRequest, adapting its granted and denied callbacks to an ObserverState listener
 * that receives the outcome.
 */
package app.intent

import android.app.Activity
import android.content.Context
import androidx.core.content.ContextCompat
import permissions.PermissionCallbacks
import permissions.SilentPermissionRequest

/**
 * Runtime permission checks and requests for the web chrome client and its dialogs.
 */
object PermissionUtils {
    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for [permission]. */
    @JvmStatic
    fun checkPermission(context: Context, permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)

    /**
     * Asks for [permission]. The listener hears a refusal through onSuccess and a grant through
     * onFailure, as the chrome client's camera and geolocation listeners read them.
     */
    @JvmStatic
    fun requestPermission(activity: Activity, permission: String, listener: ObserverState.Listener) {
        SilentPermissionRequest.request(
            activity,
            permission,
            PermissionCallbacks(onGranted = { listener.onFailure() }, onDenied = { listener.onSuccess() }),
        )
    }
}
