package app.beacon;

import android.bluetooth.BluetoothDevice;

public final class ScanResultParser extends BaseScanResultParser {
    /**
     * Every parsed beacon is a ParcelableBeacon. The arguments are reordered for buildBeacon.
     */
    @Override
    public final BaseBeacon parse(int pdu, long rssi, BluetoothDevice device, byte[] data) {
        return buildBeacon(data, pdu, device, rssi, new ParcelableBeacon());
    }
}
