package com.welbemex.beacon.devicestatus;

/**
 * Factory that builds a new BluetoothStateReceiver each time b() is called; INSTANCE is a shared,
 * stateless instance.
 */
public final class StateReceiverFactory extends A4.n_2 implements z4.a_2 {
  public static final StateReceiverFactory INSTANCE = new StateReceiverFactory(0);

  public StateReceiverFactory(int arity) {
    super(arity);
  }

  @Override
  public final Object /* BluetoothStateReceiver */ b() {
    return new BluetoothStatusMonitor.BluetoothStateReceiver();
  }
}
