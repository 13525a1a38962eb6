package com.welbemex.beacon.devicestatus;

import android.content.IntentFilter;

/**
 * Supplies the intent filter for Bluetooth adapter state changes, one new filter per call.
 */
public final class BluetoothStateFilterFactory extends A4.n_2 implements z4.a_2 {
  public static final BluetoothStateFilterFactory INSTANCE = new BluetoothStateFilterFactory(0);

  public BluetoothStateFilterFactory(int arity) {
    super(arity);
  }

  @Override
  public final Object /* IntentFilter */ b() {
    // Matches only adapter on/off transitions, not connection or discovery events.
    return new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
  }
}
