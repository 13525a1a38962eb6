package com.welbemex.beacon.devicestatus;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;


import android.content.Context;

import com.welbemex.beacon.dependencies.BeaconSyncReference;
import com.welbemex.beacon.dependencies.ServiceRefI;
import com.welbemex.beacon.dependencies.BeaconDependencies.StatusSource;

/**
 * Holds the application context and the data sources shared by the device status classes.
 */
public final class DeviceStatusComponents {
  public final Context appContext;

  public final Lazy enableIntent;

  public final StatusSource statusSource;

  public final ServiceRefI settingsSource;

  public final BeaconSyncReference serviceSource;

  public DeviceStatusComponents(Context context, StatusSource statusSource, ServiceRefI settingsSource, BeaconSyncReference serviceSource) {
    Intrinsics.checkNotNullParameter(context, "context");
    this.statusSource = statusSource;
    this.settingsSource = settingsSource;
    this.serviceSource = serviceSource;
    // Only the application context is kept, so holding this object does not keep the passed
    // activity or service alive.
    Context applicationContext = context.getApplicationContext();
    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
    this.appContext = applicationContext;
    // The enable-Bluetooth intent comes from the shared factory instance rather than being built
    // here.
    this.enableIntent = LazyKt.lazy(BluetoothEnableIntentFactory.INSTANCE);
  }
}
