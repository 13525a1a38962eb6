/*
 * Supplies a new DeviceStatusMonitor.BluetoothStateReceiver on each invoke; wrapping the shared
 * INSTANCE in a lazy holder gives one receiver per holder.
 */
package com.welbemex.beacon.devicestatus;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class StateReceiverFactory extends Lambda implements Function0 {
  public static final StateReceiverFactory INSTANCE = new StateReceiverFactory(0);

  public StateReceiverFactory(int arity) {
    super(arity);
  }

  @Override
  public final Object /* BluetoothStateReceiver */ invoke() {
    return new DeviceStatusMonitor.BluetoothStateReceiver();
  }
}
