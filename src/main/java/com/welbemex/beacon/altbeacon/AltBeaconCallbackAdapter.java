/*
 * Adapts AltBeaconScanner.handleEvent to a one-argument function: invoke rejects a null event,
 * casts the bound receiver c to AltBeaconScanner, forwards the event and returns m4.m_2.a.
 */
package com.welbemex.beacon.altbeacon;

import A4.k_2;
import A4.m_2;

import com.welbemex.beacon.common.beacon.BeaconEvent;

import app.function.l_2;

public final class AltBeaconCallbackAdapter extends k_2 implements l_2 {
   public AltBeaconCallbackAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags) {
      super(arity, receiver, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object value) {
      BeaconEvent event = (BeaconEvent)value;
      m_2.e(event, "p0");
      AltBeaconScanner.handleEvent((AltBeaconScanner)this.c, event);
      return m4.m_2.a;
   }
}
