package com.welbemex.beacon.devicestatus;

import android.content.Intent;

/**
 * Builds the intent that asks the system to turn the Bluetooth adapter on.
 */
public final class BluetoothEnableIntentFactory extends A4.n_2 implements z4.a_2 {
  public static final BluetoothEnableIntentFactory INSTANCE = new BluetoothEnableIntentFactory(0);

  public BluetoothEnableIntentFactory(int arity) {
    super(arity);
  }

  @Override
  public final Object /* Intent */ b() {
    // A new intent per call, so callers can add extras without affecting each other.
    Intent intent = new Intent();
    intent.setAction("android.bluetooth.adapter.action.REQUEST_ENABLE");
    return intent;
  }
}
