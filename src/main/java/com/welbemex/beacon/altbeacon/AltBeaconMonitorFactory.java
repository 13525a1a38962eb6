/*
 * Zero-argument factory whose b() builds a new AltBeaconMonitor on each call, using the stored
 * scanner as the monitor's event sink.
 */
package com.welbemex.beacon.altbeacon;

import A4.n_2;

public final class AltBeaconMonitorFactory extends n_2 implements z4.a_2 {
   public final AltBeaconScanner dependencies;

   public AltBeaconMonitorFactory(AltBeaconScanner scanner) {
      super(0);
      this.dependencies = scanner;
   }

   @Override
   public final Object b() {
      return new AltBeaconMonitor(this.dependencies);
   }
}
