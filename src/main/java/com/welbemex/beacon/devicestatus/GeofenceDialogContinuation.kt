package com.welbemex.beacon.devicestatus

import com.welbemex.beacon.StringResourceIds
import com.welbemex.beacon.playservicesgeofence.PlayServicesException

class GeofenceDialogContinuation(private val owner: PlayServicesStatusPrompter, private val geofenceInfo: PlayServicesException) {
    suspend fun execute() {
        val builderSource = owner.notifier

        val alertDialogBuilder = builderSource.invoke()

        // The message comes from the exception's own text, not from a string resource like the
        // other dialogs.
        val messageText = geofenceInfo.messageText
        alertDialogBuilder.setMessage(messageText)
        // OK has no listener, so tapping it only dismisses the dialog and starts no further
        // action.
        alertDialogBuilder.setPositiveButton(StringResourceIds.ok, null)
        alertDialogBuilder.show()
    }
}
