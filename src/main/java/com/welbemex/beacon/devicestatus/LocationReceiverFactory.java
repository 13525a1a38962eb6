package com.welbemex.beacon.devicestatus;

/**
 * Builds a receiver bound to the given monitor, so broadcasts update that monitor's state.
 */
public final class LocationReceiverFactory extends A4.n_2 implements z4.a_2 {
  public final LocationStatusMonitor monitor;

  public LocationReceiverFactory(LocationStatusMonitor monitor) {
    super(0);
    this.monitor = monitor;
  }

  @Override
  public final Object /* LocationProvidersReceiver */ b() {
    return monitor.new LocationProvidersReceiver();
  }
}
