/*
 * Declares the scan lifecycle as four calls: start with an Android Context, stop, cancel, and hand
 * over a batch of Bluetooth LE scan results.
 */
package app.bluetooth.scan;

import android.bluetooth.le.ScanResult;
import android.content.Context;

import java.util.ArrayList;

public final class BluetoothScanner {

    public final void startScan(Context context) {
        throw null;
    }

    public final void stopScan() {
        throw null;
    }

    public final void cancelScan() {
        throw null;
    }

    public final void handleScanResults(ArrayList<ScanResult> scanResults) {
        throw null;
    }

}
