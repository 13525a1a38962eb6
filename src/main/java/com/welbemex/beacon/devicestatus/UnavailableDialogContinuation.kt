package com.welbemex.beacon.devicestatus

import com.welbemex.beacon.StringResourceIds

class UnavailableDialogContinuation(private val prompter: DeviceStatusComponents) {
    suspend fun execute() {
        val messageProvider = prompter.serviceSource

        // The builder comes from serviceSource, so it is created per call and is not cached.
        val alertDialogBuilder = messageProvider.invoke()

        alertDialogBuilder.setMessage(StringResourceIds.bluetooth_service_unavailable_dialog_message)
        // OK has no listener. The dialog is informational only and offers no recovery action.
        alertDialogBuilder.setPositiveButton(StringResourceIds.ok, null)
        alertDialogBuilder.show()
    }
}
