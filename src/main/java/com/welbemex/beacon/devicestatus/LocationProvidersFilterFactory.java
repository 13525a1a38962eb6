/*
 * Supplies an IntentFilter for the system broadcast sent when location providers change.
 * LocationStatusMonitor wraps the shared INSTANCE in a lazy holder, so the filter is created on
 * the first getIntentFilter call.
 */
package com.welbemex.beacon.devicestatus;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import android.content.IntentFilter;

public final class LocationProvidersFilterFactory extends Lambda implements Function0 {
  public static final LocationProvidersFilterFactory INSTANCE = new LocationProvidersFilterFactory(0);

  public LocationProvidersFilterFactory(int arity) {
    super(arity);
  }

  @Override
  public final Object /* IntentFilter */ invoke() {
    return new IntentFilter("android.location.PROVIDERS_CHANGED");
  }
}
