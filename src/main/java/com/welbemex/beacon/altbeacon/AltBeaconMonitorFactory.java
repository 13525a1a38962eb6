package com.welbemex.beacon.altbeacon;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class AltBeaconMonitorFactory extends Lambda implements Function0 {
   public final AltBeaconScanner dependencies;

   public AltBeaconMonitorFactory(AltBeaconScanner scanner) {
      super(0);
      this.dependencies = scanner;
   }

   /**
    * Each call builds a new monitor for the same scanner.
    */
   @Override
   public final Object invoke() {
      return new AltBeaconMonitor(this.dependencies);
   }
}
