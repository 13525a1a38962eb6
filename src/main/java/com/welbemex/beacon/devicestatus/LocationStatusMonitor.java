package com.welbemex.beacon.devicestatus;

import A4.m_2;

import K4.H_2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;

import com.google.android.gms.location.LocationRequest;
import com.welbemex.beacon.common.campaign.CampaignProcessor;

import java.util.ArrayList;
import java.util.List;

import u2.B_2;

/**
 * Tracks whether device location is on and rechecks location settings when the providers change.
 */
public final class LocationStatusMonitor {
  public final PlayServicesStatusPrompter prompter;

  public final m4.j_2 providersReceiver;

  public final m4.j_2 providersFilter;

  public final CampaignProcessor stateUpdater;

  public final Context appContext;

  public final J4.a_2 locationState;

  public boolean locationEnabled;

  /**
   * All three arguments are checked for null before any field is set.
   */
  public LocationStatusMonitor(Context context, CampaignProcessor proximityServiceStateUpdater, PlayServicesStatusPrompter playServicesLocationServiceStatusPrompter) {
    m_2.e(context, "context");
    m_2.e(proximityServiceStateUpdater, "proximityServiceStateUpdater");
    m_2.e(playServicesLocationServiceStatusPrompter, "playServicesLocationServiceStatusPrompter");
    this.stateUpdater = proximityServiceStateUpdater;
    this.prompter = playServicesLocationServiceStatusPrompter;
    Context applicationContext = context.getApplicationContext();
    m_2.d(applicationContext, "getApplicationContext(...)");
    this.appContext = applicationContext;
    J4.a_2 state = new J4.a_2();
    state.a = 0;
    this.locationState = state;
    // Reads the current location state up front so the first providers broadcast is compared with
    // a real value.
    this.locationEnabled = isLocationEnabled();
    this.providersReceiver = H_2.m(new LocationReceiverFactory(this));
    this.providersFilter = H_2.m(LocationProvidersFilterFactory.INSTANCE);
  }

  /**
   * Runs a location settings check for one default location request; success and failure go to
   * separate listeners.
   */
  public final void requestLocationUpdates() {
    int priority = q2.g_2.a;
    a2.a_2 api = n2.g_2.i;
    a2.a_2.c_2.c_3 apiOptions = a2.a_2.c_2.a;
    a2.d_2.a_2 callbackOptions = a2.d_2.a_2.b;
    a2.d_2 client = new n2.j_2(this.appContext, api, apiOptions, callbackOptions);
    ArrayList requests = new ArrayList<>();
    requests.add(LocationRequest.n());
    // The two false flags are passed unchanged with the single request.
    q2.h_2 request = new q2.h_2(requests, false, false);
    b2.n_2.a_2 builder = new b2.n_2.a_2<>();
    builder.b = true;
    builder.a = new J0.a_2(request);
    builder.d = 2426;
    // The returned task completes asynchronously; the listeners below fire on its result.
    B_2 task = client.g(0, builder.a());
    task.b(new LocationSettingsListener(this));
    task.o(new Q1.h_2(this, 3));
  }

  /**
   * Returns false when there is no LocationManager, so callers treat a missing service as location
   * off.
   */
  public final boolean isLocationEnabled() {
    LocationManager locationManager = this.appContext.getSystemService(LocationManager.class);
    if (locationManager == null) {
      return false;
    }
    // From API 28 the manager reports the master location switch directly.
    if (Build.VERSION.SDK_INT >= 28) {
      return locationManager.isLocationEnabled();
    }
    // Before API 28, location counts as on when either GPS or the network provider is enabled.
    List<String> providers =
        locationManager.getProviders(/* enabledOnly = */ true);
    m_2.d(providers, "getProviders(...)");
    return providers.contains("gps") || providers.contains("network");
  }

  /**
   * Receives provider-change broadcasts and starts a new settings check only when the on/off state
   * actually flips.
   */
  public final class LocationProvidersReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
      m_2.e(context, "context");

      Boolean lock = LocationStatusMonitor.this.locationEnabled;
      LocationStatusMonitor monitor = LocationStatusMonitor.this;
      synchronized (lock) {
        boolean enabled = monitor.isLocationEnabled();
        // Repeated broadcasts with no change do not trigger another settings check.
        if (enabled != monitor.locationEnabled) {
          monitor.requestLocationUpdates();
        }
        // The new state is stored after the comparison, so the next broadcast compares against it.
        monitor.locationEnabled = enabled;
        m4.m_2 unit = m4.m_2.a;
      }
    }
  }
}
