/*
 * Drives the Bluetooth status monitor. With beacon monitoring running, turning Bluetooth off shows
 * a dialog whose positive button asks the platform to enable Bluetooth. Turning it back on makes
 * the monitor start beacon monitoring again. BeaconRadio records the requests sent to the beacon
 * service, which is how the test sees monitoring start.
 */
package com.welbemex.beacon.devicestatus

import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import beaconradio.BeaconRadio
import com.welbemex.beacon.StringResourceIds
import stubserver.awaitValue
import com.welbemex.beacon.startProximity
import com.welbemex.beacon.stopProximity
import stubserver.stubServer
import org.altbeacon.beacon.service.BeaconService
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DeviceStatusMonitorTest {
    @After fun tearDown() { stopProximity(); stopKoin() }

    @Test fun bluetoothTurnedOffPromptsToTurnItOnAndTurnedOnMonitorsAgain() {
        val server = stubServer()
        try {
            val application = RuntimeEnvironment.getApplication()
            // Installed before startProximity so that the first monitoring request is recorded.
            BeaconRadio.install(application)
            startProximity(bluetooth = true)
            awaitValue { BeaconRadio.requests.firstOrNull { it == BeaconService.MSG_START_MONITORING } }
            // Both the adapter's enabled flag and the state broadcast are changed, so what the
            // monitor reads agrees with the event it receives.
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
            application.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
            val message = application.getString(StringResourceIds.bluetooth_service_disabled_dialog_message)
            // The dialog is picked by its message text, since other dialogs may be showing.
            val dialog = awaitValue { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().firstOrNull { it.findViewById<TextView>(android.R.id.message)?.text == message } }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            awaitValue { shadowOf(application).nextStartedActivity?.takeIf { it.action == BluetoothAdapter.ACTION_REQUEST_ENABLE } }
            // Cleared so the next wait matches only a request made after Bluetooth is back on, not
            // the first one.
            BeaconRadio.requests.clear()
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
            application.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
            awaitValue { BeaconRadio.requests.firstOrNull { it == BeaconService.MSG_START_MONITORING } }
        } finally {
            server.stop()
        }
    }
}
