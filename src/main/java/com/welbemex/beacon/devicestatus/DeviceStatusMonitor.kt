package com.welbemex.beacon.devicestatus

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.auth.Preferences
import notifications.NotificationHelper
import com.welbemex.beacon.IntegerResourceIds
import com.welbemex.beacon.ResourceIds
import com.welbemex.beacon.StringResourceIds
import com.welbemex.beacon.dependencies.BluetoothLeCheckG
import com.welbemex.beacon.dependencies.ProximityComponentHolder
import retry.RetryCounter
import dialogs.DialogClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Tells the user when Bluetooth is off and restarts the enter cycle when it comes back on.
 */
class DeviceStatusMonitor(context: Context, private val dependencies: BluetoothLeCheckG?, private val bluetoothServiceStatusPrompter: DeviceStatusComponents) {
    private val appContext: Context = context.applicationContext
    private val retryCounter = RetryCounter().apply { count = 0 }
    private val lazyLaunchIntent = lazy(StateReceiverFactory.create)
    private val lazyNotificationIntent = lazy(BluetoothStateFilterFactory.create)
    class BluetoothStateReceiver : BroadcastReceiver() {
        // The system builds this receiver with no arguments, so its dependencies come from the
        // context it receives.
        override fun onReceive(context: Context, intent: Intent?) {
            val beaconDependencies = ProximityComponentHolder.getComponent(context)
            // A missing extra reads as ERROR, and a null intent gives null. Turning-on,
            // turning-off and error states are ignored.
            val state = intent?.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
            if (state != null) {
                if (state == BluetoothAdapter.STATE_OFF) {
                    notifyIfBluetoothDisabled(beaconDependencies.getBluetoothStatus())
                } else if (state == BluetoothAdapter.STATE_ON) {
                    // onReceive cannot suspend, so the enter cycle runs in GlobalScope and is not
                    // bound to this receiver's lifetime.
                    GlobalScope.launch {
                        beaconDependencies.getCampaign().runEnterCycle()
                    }
                }
            }
        }
    }
    companion object {
        fun notifyIfBluetoothDisabled(prompter: DeviceStatusComponents) {
            // If statusSource() is true, a dialog is shown. Otherwise a system notification is
            // posted.
            if (prompter.statusSource()) {
                // Dialogs must be built and shown on the main thread.
                GlobalScope.launch(context = Dispatchers.Main) {
                    val component = prompter.serviceSource

                    val alertDialogBuilder = component.invoke()
                    alertDialogBuilder.setMessage(StringResourceIds.bluetooth_service_disabled_dialog_message)
                    alertDialogBuilder.setPositiveButton(
                        StringResourceIds.bluetooth_service_disabled_dialog_action,

                        DialogClickListener(prompter, 1)
                        )

                    // A null listener means Cancel only dismisses the dialog.
                    alertDialogBuilder.setNegativeButton(StringResourceIds.cancel, null)
                    alertDialogBuilder.show()
                }
            } else {
                val context = prompter.appContext
                val requestCode = context.resources.getInteger(IntegerResourceIds.bluetooth_service_status_start_activity_request_code)
                val notificationId = ResourceIds.location_service_status_notification_id
                val title = context.getString(StringResourceIds.bluetooth_service_disabled_notification_title)
                val message = context.getString(
                    StringResourceIds.bluetooth_service_disabled_notification_message_format,
                    Preferences.appName()
                )

                // The notification opens the same enable intent that the dialog's positive button
                // uses.
                NotificationHelper.show(
                    prompter.appContext,
                    prompter.enableIntent.value,
                    requestCode,
                    notificationId,
                    title,
                    message,
                    title,
                    null
                )
            }
        }
    }
}
