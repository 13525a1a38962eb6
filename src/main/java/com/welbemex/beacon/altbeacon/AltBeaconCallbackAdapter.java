package com.welbemex.beacon.altbeacon;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.welbemex.beacon.common.beacon.BeaconEvent;


public final class AltBeaconCallbackAdapter extends FunctionReferenceImpl implements Function1 {
   public AltBeaconCallbackAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags) {
      super(arity, receiver, owner, name, signature, flags);
   }

   /**
    * Passes each BeaconEvent to the static handleEvent on the bound scanner.
    */
   @Override
   public final Object invoke(Object value) {
      BeaconEvent event = (BeaconEvent)value;
      // A null event fails here, before the scanner is reached.
      Intrinsics.checkNotNullParameter(event, "p0");
      AltBeaconScanner.handleEvent((AltBeaconScanner)this.receiver, event);
      return Unit.INSTANCE;
   }
}
