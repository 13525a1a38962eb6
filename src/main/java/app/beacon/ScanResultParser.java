/*
 * Parses raw scan bytes through BeaconParser, handing it a fresh ParcelableBeacon to fill so that
 * results can be passed through a Parcel.
 */
package app.beacon;

import android.bluetooth.BluetoothDevice;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconParser;

public final class ScanResultParser extends BeaconParser {
    /**
     * Every parsed beacon is a ParcelableBeacon.
     */
    @Override
    public final Beacon fromScanData(byte[] data, int rssi, BluetoothDevice device, long timestampMs) {
        return fromScanData(data, rssi, device, timestampMs, new ParcelableBeacon());
    }
}
