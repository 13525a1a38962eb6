package com.welbemex.beacon.devicestatus;

import A4.m_2;

import K4.b0_2;
import K4.f0_2;

import u2.d_2;
import u2.i_2;

/**
 * Starts the activation continuation when the location settings check succeeds; failures are
 * handled by the listener added in requestLocationUpdates.
 */
public final class LocationSettingsListener implements d_2 {
  public final LocationStatusMonitor monitor;

  public LocationSettingsListener(LocationStatusMonitor monitor) {
    this.monitor = monitor;
  }

  @Override
  public final void c(i_2 result) {
    m_2.e(result, "it");
    // Nothing is launched when the result is unsuccessful.
    if (result.l()) {
      b0_2.b(f0_2.b, null, null, new ActivationContinuation(this.monitor, null), 3);
    }
  }
}
