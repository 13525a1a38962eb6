/*
 * Dialog click handler that closes the dialog and then refuses the pending geolocation request.
 */
package app.web

import android.app.Activity
import android.content.DialogInterface
import android.webkit.GeolocationPermissions
import dialogs.DialogHelper

/**
 * "Continue" of the location-services dialog: goes on without location, so the page's
 * geolocation request for [origin] is refused.
 */
class LocationServicesListener(
    private val activity: Activity,
    private val callback: GeolocationPermissions.Callback?,
    private val origin: String?,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        DialogHelper.dismiss(dialog)
        // retain false keeps the refusal from being remembered, so the page can ask again later.
        callback?.invoke(origin, false, false)
    }
}
