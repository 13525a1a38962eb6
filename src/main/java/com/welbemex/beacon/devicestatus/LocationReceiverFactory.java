/*
 * Builds a LocationProvidersReceiver bound to the given monitor. LocationStatusMonitor passes
 * itself and wraps this factory in a lazy holder, so each monitor gets one receiver.
 */
package com.welbemex.beacon.devicestatus;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class LocationReceiverFactory extends Lambda implements Function0 {
  public final LocationStatusMonitor monitor;

  public LocationReceiverFactory(LocationStatusMonitor monitor) {
    super(0);
    this.monitor = monitor;
  }

  @Override
  public final Object /* LocationProvidersReceiver */ invoke() {
    return monitor.new LocationProvidersReceiver();
  }
}
