/*
 * Bundles the application context with three caller-supplied functions and a lazily built
 * Bluetooth-enable Intent, so device-status code can share them. Only the context is null-checked;
 * the three functions are stored as given.
 */
package com.welbemex.beacon.devicestatus;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;


import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeviceStatusComponents {
  public final Context appContext;

  public final Lazy enableIntent;

  public final Function0 statusSource;

  public final Function1 settingsSource;

  public final Function1 serviceSource;

  public DeviceStatusComponents(Context context, Function0 statusSource, Function1 settingsSource, Function1 serviceSource) {
    Intrinsics.checkNotNullParameter(context, "context");
    this.statusSource = statusSource;
    this.settingsSource = settingsSource;
    this.serviceSource = serviceSource;
    // The context is reduced to the application context, so holding this object never keeps an
    // activity alive.
    Context applicationContext = context.getApplicationContext();
    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
    this.appContext = applicationContext;
    this.enableIntent = LazyKt.lazy(BluetoothEnableIntentFactory.INSTANCE);
  }

  /** Whether an activity of the app is in the foreground, so a dialog can be shown. */
  public final boolean isActivityInForeground() {
    // Unboxing throws if statusSource is null or returns null instead of a Boolean.
    return (Boolean) this.statusSource.invoke();
  }
}
