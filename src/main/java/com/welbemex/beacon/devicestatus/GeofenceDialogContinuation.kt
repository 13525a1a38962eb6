/*
 * Shows an alert with the message text of a PlayServicesException and a single OK button. The
 * owner's notifier supplies the dialog builder, either returning it directly or suspending this
 * coroutine until it resumes with one.
 */
package com.welbemex.beacon.devicestatus

import com.welbemex.beacon.StringResourceIds
import com.welbemex.beacon.playservicesgeofence.PlayServicesException
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class GeofenceDialogContinuation(private val owner: PlayServicesStatusPrompter, private val geofenceInfo: PlayServicesException) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val builderSource = owner.notifier

        val alertDialogBuilder = suspendCoroutineUninterceptedOrReturn<AlertDialog.Builder> { builderSource.invoke(it) }

        val messageText = geofenceInfo.messageText
        alertDialogBuilder.setMessage(messageText)
        // A null listener means OK only dismisses the dialog.
        alertDialogBuilder.setPositiveButton(StringResourceIds.ok, null)
        alertDialogBuilder.show()
    }
}
