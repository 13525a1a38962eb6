/*
 * Tells the user that the Bluetooth service is unavailable, in an alert with one OK button. The
 * builder comes from the prompter's serviceSource, which may return it directly or suspend this
 * coroutine until it resumes with one.
 */
package com.welbemex.beacon.devicestatus

import androidx.appcompat.app.AlertDialog
import com.welbemex.beacon.StringResourceIds
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class UnavailableDialogContinuation(private val prompter: DeviceStatusComponents) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val messageProvider = prompter.serviceSource

        val alertDialogBuilder = suspendCoroutineUninterceptedOrReturn<AlertDialog.Builder> { messageProvider.invoke(it) }

        alertDialogBuilder.setMessage(StringResourceIds.bluetooth_service_unavailable_dialog_message)
        // A null listener means OK only dismisses the dialog.
        alertDialogBuilder.setPositiveButton(StringResourceIds.ok, null)
        alertDialogBuilder.show()
    }
}
