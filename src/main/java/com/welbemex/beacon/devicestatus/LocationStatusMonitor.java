/*
 * Tracks whether device location is on and runs a Play Services location-settings check when that
 * changes. The constructor records the current state in locationEnabled. The lazily created
 * LocationProvidersReceiver rereads the state on each providers-changed broadcast and calls
 * requestLocationUpdates when it differs. That call asks the SettingsClient to check settings for
 * a default LocationRequest: success goes to LocationSettingsListener, and failure goes to
 * LocationSettingsFailureListener, which wraps the error for the prompter. checkLocationStatus
 * runs the same check at once, and getLocationReceiver and getIntentFilter return the receiver and
 * filter pair for registration.
 */
package com.welbemex.beacon.devicestatus;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.app.PendingIntent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.welbemex.beacon.playservicesgeofence.PlayServicesException;
import android.location.LocationManager;
import android.os.Build;

import com.google.android.gms.location.LocationRequest;
import com.welbemex.beacon.common.campaign.CampaignProcessor;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class LocationStatusMonitor {
  public final PlayServicesStatusPrompter prompter;

  public final Lazy providersReceiver;

  public final Lazy providersFilter;

  public final CampaignProcessor stateUpdater;

  public final Context appContext;

  public final MutableStateFlow<Boolean> isMonitoring;

  /**
   * Last location state seen. Comparing each broadcast against it turns a stream of
   * providers-changed broadcasts into one settings check per real change.
   */
  public boolean locationEnabled;

  public LocationStatusMonitor(Context context, CampaignProcessor proximityServiceStateUpdater, PlayServicesStatusPrompter playServicesLocationServiceStatusPrompter) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(proximityServiceStateUpdater, "proximityServiceStateUpdater");
    Intrinsics.checkNotNullParameter(playServicesLocationServiceStatusPrompter, "playServicesLocationServiceStatusPrompter");
    this.stateUpdater = proximityServiceStateUpdater;
    this.prompter = playServicesLocationServiceStatusPrompter;
    Context applicationContext = context.getApplicationContext();
    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
    this.appContext = applicationContext;
    this.isMonitoring = StateFlowKt.MutableStateFlow(false);
    // Safe to call before the lazies below are set, because isLocationEnabled uses only
    // appContext, which is assigned just above.
    this.locationEnabled = isLocationEnabled();
    // Lazy, so no receiver object exists until getLocationReceiver is first called.
    this.providersReceiver = LazyKt.lazy(new LocationReceiverFactory(this));
    this.providersFilter = LazyKt.lazy(LocationProvidersFilterFactory.INSTANCE);
  }

  public final void requestLocationUpdates() {
    SettingsClient client = LocationServices.getSettingsClient(this.appContext);
    ArrayList requests = new ArrayList<>();
    // A single default LocationRequest is enough for the check, which reports only whether the
    // current settings satisfy it.
    requests.add(LocationRequest.create());
    LocationSettingsRequest request = new LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(false).setNeedBle(false).build();
    Task task = client.checkLocationSettings(request);
    // Both listeners are attached to the same task, so a success and a failure each reach exactly
    // one handler that acts on them.
    task.addOnCompleteListener(new LocationSettingsListener(this));
    task.addOnFailureListener(new LocationSettingsFailureListener());
  }

  public final boolean isLocationEnabled() {
    LocationManager locationManager = this.appContext.getSystemService(LocationManager.class);
    // A missing LocationManager service is treated as location off.
    if (locationManager == null) {
      return false;
    }
    // From API 28 the manager reports the overall switch directly; below that, location counts as
    // on when the gps or network provider is enabled.
    if (Build.VERSION.SDK_INT >= 28) {
      return locationManager.isLocationEnabled();
    }
    List<String> providers =
        locationManager.getProviders(/* enabledOnly = */ true);
    Intrinsics.checkNotNullExpressionValue(providers, "getProviders(...)");
    // Example: enabled providers [passive, network] give true, while [passive] alone gives false.
    return providers.contains("gps") || providers.contains("network");
  }

  /**
   * Inner (non-static) class so it can read and update the enclosing monitor's locationEnabled.
   */
  public final class LocationProvidersReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
      Intrinsics.checkNotNullParameter(context, "context");

      Boolean lock = LocationStatusMonitor.this.locationEnabled;
      LocationStatusMonitor monitor = LocationStatusMonitor.this;
      synchronized (lock) {
        boolean enabled = monitor.isLocationEnabled();
        // A check is made only when the state flips. For example, stored false and now true
        // triggers requestLocationUpdates, while a repeated true broadcast does nothing. The
        // stored value is updated in both cases.
        if (enabled != monitor.locationEnabled) {
          monitor.requestLocationUpdates();
        }
        monitor.locationEnabled = enabled;
        Unit unit = Unit.INSTANCE;
      }
    }
  }

  /**
   * A failed settings check (location off, or Play Services unable to check) goes to the prompter,
   * which asks the user to resolve it.
   */
  public final class LocationSettingsFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception e) {
      Intrinsics.checkNotNullParameter(e, "e");
      // statusCode stays null unless the exception is an ApiException, and resolution stays null
      // unless it is resolvable.
      Integer statusCode = e instanceof ApiException ? Integer.valueOf(((ApiException) e).getStatusCode()) : null;
      PendingIntent resolution = e instanceof ResolvableApiException ? ((ResolvableApiException) e).getResolution() : null;
      // The first constructor argument is true only when a resolution PendingIntent was obtained.
      LocationStatusMonitor.this.prompter.handleResolution(
          new PlayServicesException(resolution != null, e.getMessage(), statusCode, resolution));
    }
  }

  public final Context getContext() {
    return this.appContext;
  }

  public final BroadcastReceiver getLocationReceiver() {
    // The first call creates the receiver through LocationReceiverFactory, and later calls return
    // the same instance, so registering and unregistering use one object.
    return (BroadcastReceiver) this.providersReceiver.getValue();
  }

  public final IntentFilter getIntentFilter() {
    return (IntentFilter) this.providersFilter.getValue();
  }

  /** Handles the current location state at once, as a providers change would. */
  public final void checkLocationStatus() {
    requestLocationUpdates();
  }
}
