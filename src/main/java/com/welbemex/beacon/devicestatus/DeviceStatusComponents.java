package com.welbemex.beacon.devicestatus;

import A4.m_2;

import K4.H_2;

import android.content.Context;

import com.welbemex.beacon.dependencies.ServiceSource;
import com.welbemex.beacon.dependencies.SettingsSource;
import com.welbemex.beacon.dependencies.StatusSource;

/**
 * Holds the application context and the data sources shared by the device status classes.
 */
public final class DeviceStatusComponents {
  public final Context appContext;

  public final m4.j_2 enableIntent;

  public final StatusSource statusSource;

  public final SettingsSource settingsSource;

  public final ServiceSource serviceSource;

  public DeviceStatusComponents(Context context, StatusSource statusSource, SettingsSource settingsSource, ServiceSource serviceSource) {
    m_2.e(context, "context");
    this.statusSource = statusSource;
    this.settingsSource = settingsSource;
    this.serviceSource = serviceSource;
    // Only the application context is kept, so holding this object does not keep the passed
    // activity or service alive.
    Context applicationContext = context.getApplicationContext();
    m_2.d(applicationContext, "getApplicationContext(...)");
    this.appContext = applicationContext;
    // The enable-Bluetooth intent comes from the shared factory instance rather than being built
    // here.
    this.enableIntent = H_2.m(BluetoothEnableIntentFactory.INSTANCE);
  }
}
