package com.welbemex.beacon.devicestatus;

import kotlin.Unit;
import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;


import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;

import com.google.android.gms.location.LocationRequest;
import com.welbemex.beacon.common.campaign.CampaignProcessor;

import java.util.List;

import android.app.PendingIntent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.welbemex.beacon.StringResourceIds;
import com.welbemex.beacon.playservicesgeofence.PlayServicesException;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Tracks whether device location is on and rechecks location settings when the providers change.
 */
public final class LocationStatusMonitor {
  public final PlayServicesStatusPrompter prompter;

  public final Lazy providersReceiver;

  public final Lazy providersFilter;

  public final CampaignProcessor stateUpdater;

  public final Context appContext;

  public final AtomicBoolean locationState;

  public boolean locationEnabled;

  /**
   * All three arguments are checked for null before any field is set.
   */
  public LocationStatusMonitor(Context context, CampaignProcessor proximityServiceStateUpdater, PlayServicesStatusPrompter playServicesLocationServiceStatusPrompter) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(proximityServiceStateUpdater, "proximityServiceStateUpdater");
    Intrinsics.checkNotNullParameter(playServicesLocationServiceStatusPrompter, "playServicesLocationServiceStatusPrompter");
    this.stateUpdater = proximityServiceStateUpdater;
    this.prompter = playServicesLocationServiceStatusPrompter;
    Context applicationContext = context.getApplicationContext();
    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
    this.appContext = applicationContext;
    this.locationState = new AtomicBoolean(false);
    // Reads the current location state up front so the first providers broadcast is compared with
    // a real value.
    this.locationEnabled = isLocationEnabled();
    this.providersReceiver = LazyKt.lazy(new LocationReceiverFactory(this));
    this.providersFilter = LazyKt.lazy(LocationProvidersFilterFactory.INSTANCE);
  }

  /**
   * Runs a location settings check for one default location request; success and failure go to
   * separate listeners.
   */
  public final void requestLocationUpdates() {
    SettingsClient client = LocationServices.getSettingsClient(this.appContext);
    // One default location request; the builder's always-show and need-BLE flags stay false.
    LocationSettingsRequest request = new LocationSettingsRequest.Builder().addLocationRequest(LocationRequest.create()).build();
    // The returned task completes asynchronously; the listeners below fire on its result.
    Task task = client.checkLocationSettings(request);
    task.addOnCompleteListener(new LocationSettingsListener(this));
    task.addOnFailureListener(new LocationSettingsFailureListener(this));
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
    Intrinsics.checkNotNullExpressionValue(providers, "getProviders(...)");
    return providers.contains("gps") || providers.contains("network");
  }

  /**
   * Receives provider-change broadcasts and starts a new settings check only when the on/off state
   * actually flips.
   */
  public final class LocationProvidersReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
      Intrinsics.checkNotNullParameter(context, "context");

      LocationStatusMonitor monitor = LocationStatusMonitor.this;
      // Locks on the monitor, so the compare and the store happen as one step.
      synchronized (monitor) {
        boolean enabled = monitor.isLocationEnabled();
        // Repeated broadcasts with no change do not trigger another settings check.
        if (enabled != monitor.locationEnabled) {
          monitor.requestLocationUpdates();
        }
        // The new state is stored after the comparison, so the next broadcast compares against it.
        monitor.locationEnabled = enabled;
      }
    }
  }

  /**
   * A failed location settings check becomes a PlayServicesException for the monitor's prompter:
   * resolvable when Play Services offers a resolution, with the status code of an API failure.
   */
  public static final class LocationSettingsFailureListener implements OnFailureListener {
    public final LocationStatusMonitor monitor;

    public LocationSettingsFailureListener(LocationStatusMonitor monitor) {
      this.monitor = monitor;
    }

    @Override
    public final void onFailure(Exception e) {
      boolean resolvable = e instanceof ResolvableApiException;
      Integer statusCode = e instanceof ApiException ? Integer.valueOf(((ApiException) e).getStatusCode()) : null;
      PendingIntent resolution = resolvable ? ((ResolvableApiException) e).getResolution() : null;
      String message = this.monitor.appContext.getString(resolvable
          ? StringResourceIds.play_services_failure_resolution_required_message
          : StringResourceIds.play_services_failure_generic_message);
      this.monitor.prompter.handleResolution(new PlayServicesException(resolvable, message, statusCode, resolution));
    }
  }
}
