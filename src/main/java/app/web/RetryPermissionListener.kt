/*
 * Dialog click handler that closes the dialog first and then starts the runtime permission
 * request. The outcome goes to the listener through PermissionUtils, and each tap makes a new
 * request.
 */
package app.web

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import app.intent.ObserverState
import app.intent.PermissionUtils
import dialogs.DialogHelper

/**
 * "Retry" of the location-permission dialog (and "OK" of the camera one): asks the system for
 * [permission] (fine location unless named) and reports the answer to [listener].
 */
class RetryPermissionListener(
    private val activity: Activity,
    private val listener: ObserverState.Listener,
    private val permission: String = Manifest.permission.ACCESS_FINE_LOCATION,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        DialogHelper.dismiss(dialog)
        PermissionUtils.requestPermission(activity, permission, listener)
    }
}
