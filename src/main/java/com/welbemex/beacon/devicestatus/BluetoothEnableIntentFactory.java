/*
 * Supplies, as a no-argument Kotlin function, a new Intent whose action asks the system to turn
 * Bluetooth on. DeviceStatusComponents wraps the shared INSTANCE in a lazy holder, so the Intent
 * is built once, on first use.
 */
package com.welbemex.beacon.devicestatus;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import android.content.Intent;

public final class BluetoothEnableIntentFactory extends Lambda implements Function0 {
  public static final BluetoothEnableIntentFactory INSTANCE = new BluetoothEnableIntentFactory(0);

  public BluetoothEnableIntentFactory(int arity) {
    super(arity);
  }

  @Override
  public final Object /* Intent */ invoke() {
    Intent intent = new Intent();
    intent.setAction("android.bluetooth.adapter.action.REQUEST_ENABLE");
    return intent;
  }
}
