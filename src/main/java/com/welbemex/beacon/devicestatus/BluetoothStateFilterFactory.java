/*
 * Supplies, as a no-argument Kotlin function, an IntentFilter for the Bluetooth adapter's
 * state-changed broadcast. Callers share the single INSTANCE, and each invoke builds a new filter.
 */
package com.welbemex.beacon.devicestatus;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import android.content.IntentFilter;

public final class BluetoothStateFilterFactory extends Lambda implements Function0 {
  public static final BluetoothStateFilterFactory INSTANCE = new BluetoothStateFilterFactory(0);

  public BluetoothStateFilterFactory(int arity) {
    super(arity);
  }

  @Override
  public final Object /* IntentFilter */ invoke() {
    return new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
  }
}
