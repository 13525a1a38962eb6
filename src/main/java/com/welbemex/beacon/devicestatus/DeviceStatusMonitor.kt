/*
 * Reacts to Bluetooth adapter state broadcasts and asks the user to turn Bluetooth back on. When
 * the adapter turns off, the receiver passes the prompter to notifyIfBluetoothDisabled. That
 * method shows an alert dialog on the main dispatcher when the prompter's status source returns
 * true, and posts a notification carrying the enable intent otherwise. When the adapter turns on,
 * the campaign's enter cycle runs on GlobalScope. The receiver and filter come from factory
 * singletons, and the monitor also keeps the application context and a monitoring flag that starts
 * false.
 */
package com.welbemex.beacon.devicestatus

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import app.auth.Preferences
import app.carousel.NotificationHelper
import com.welbemex.beacon.IntegerResourceIds
import com.welbemex.beacon.ResourceIds
import com.welbemex.beacon.StringResourceIds
import com.welbemex.beacon.dependencies.BluetoothLeCheck
import com.welbemex.beacon.dependencies.ProximityComponentHolder
import com.welbemex.beacon.dependencies.BeaconDependencies
import android.content.IntentFilter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import androidx.appcompat.app.AlertDialog
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class DeviceStatusMonitor(context: Context, val isBleAvailable: BluetoothLeCheck, val prompter: DeviceStatusComponents) {
    /**
     * Only the application context is kept, so a long-lived monitor never holds a reference to an
     * activity.
     */
    val context: Context = context.applicationContext
    /**
     * Starts false and can be collected by observers as a StateFlow.
     */
    val isMonitoring = MutableStateFlow(false)
    /**
     * Created on first access; the cast throws ClassCastException if the factory returns any other
     * type.
     */
    val bluetoothReceiver: BroadcastReceiver by lazy { StateReceiverFactory.INSTANCE.invoke() as BroadcastReceiver }
    val intentFilter: IntentFilter by lazy { BluetoothStateFilterFactory.INSTANCE.invoke() as IntentFilter }
    class BluetoothStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // The receiver has no fields, so dependencies are looked up from the delivering
            // context on every broadcast.
            val beaconDependencies = ProximityComponentHolder.getComponent(context)
            // A missing extra yields ERROR, and a null intent yields null, which skips all
            // handling.
            val state = intent?.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
            if (state != null) {
                // Transitional states such as turning on or turning off match neither branch and
                // are ignored.
                if (state == BluetoothAdapter.STATE_OFF) {
                    notifyIfBluetoothDisabled((beaconDependencies as BeaconDependencies).getBluetoothStatusPrompter())
                } else if (state == BluetoothAdapter.STATE_ON) {
                    // Runs on GlobalScope, so the enter cycle is not tied to the receiver's short
                    // lifetime and is never cancelled with it.
                    GlobalScope.launch {
                        beaconDependencies.getCampaign().runEnterCycle()
                    }
                }
            }
        }
    }
    companion object {
        fun notifyIfBluetoothDisabled(prompter: DeviceStatusComponents) {
            // The source's result is cast to Boolean: true chooses the in-app dialog, and false
            // chooses the system notification.
            if (prompter.statusSource.invoke() as Boolean) {
                // Building and showing the dialog must happen on the main thread.
                GlobalScope.launch(context = Dispatchers.Main) {
                    val component = prompter.serviceSource

                    // serviceSource either returns a builder at once or suspends this coroutine
                    // and later resumes it with one.
                    val alertDialogBuilder = suspendCoroutineUninterceptedOrReturn<AlertDialog.Builder> { component.invoke(it) }
                    alertDialogBuilder.setMessage(StringResourceIds.bluetooth_service_disabled_dialog_message)
                    alertDialogBuilder.setPositiveButton(
                        StringResourceIds.bluetooth_service_disabled_dialog_action,

                        // Turning Bluetooth on opens the system's enable request from the current activity.
                        DialogInterface.OnClickListener { _, _ -> GlobalScope.launch(block = StartActivityContinuation(prompter)) }
                        )

                    // A null listener means Cancel only dismisses the dialog.
                    alertDialogBuilder.setNegativeButton(StringResourceIds.cancel, null)
                    alertDialogBuilder.show()
                }
            } else {
                val context = prompter.appContext
                val requestCode = context.resources.getInteger(IntegerResourceIds.bluetooth_service_status_start_activity_request_code)
                val notificationId = ResourceIds.bluetooth_service_status_notification_id
                val title = context.getString(StringResourceIds.bluetooth_service_disabled_notification_title)
                val message = context.getString(
                    StringResourceIds.bluetooth_service_disabled_notification_message_format,
                    Preferences.appName()
                )

                // The enable intent is cast to Intent and becomes the notification's tap action,
                // tagged with the request code from resources.
                NotificationHelper.showNotification(
                    prompter.appContext,
                    prompter.enableIntent.value as Intent,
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
