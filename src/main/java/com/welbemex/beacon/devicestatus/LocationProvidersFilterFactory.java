package com.welbemex.beacon.devicestatus;

import android.content.IntentFilter;

/**
 * Supplies the intent filter for location provider changes, which fire when GPS or network
 * location is toggled.
 */
public final class LocationProvidersFilterFactory extends A4.n_2 implements z4.a_2 {
  public static final LocationProvidersFilterFactory INSTANCE = new LocationProvidersFilterFactory(0);

  public LocationProvidersFilterFactory(int arity) {
    super(arity);
  }

  @Override
  public final Object /* IntentFilter */ b() {
    return new IntentFilter("android.location.PROVIDERS_CHANGED");
  }
}
