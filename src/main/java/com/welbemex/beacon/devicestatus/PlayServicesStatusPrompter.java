package com.welbemex.beacon.devicestatus;

import A4.m_2;

import K4.S_2;
import K4.b0_2;
import K4.f0_2;

import P4.r_2;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcelable;

import com.welbemex.beacon.IntegerResourceIds;
import com.welbemex.beacon.ProximityActivity;
import com.welbemex.beacon.ResourceIds;
import com.welbemex.beacon.StringResourceIds;
import com.welbemex.beacon.dependencies.BeaconSyncReference;
import com.welbemex.beacon.dependencies.PlayServicesAvailability;
import com.welbemex.beacon.dependencies.PlayServicesResolver;
import com.welbemex.beacon.playservicesgeofence.PlayServicesException;

/**
 * Reacts to Play Services location errors with a notification, a dialog or the system resolution
 * flow.
 */
public final class PlayServicesStatusPrompter {
  public final PlayServicesResolver resolver;

  public final PlayServicesAvailability playServices;

  public final BeaconSyncReference notifier;

  public final Context appContext;

  public PlayServicesStatusPrompter(Context context, PlayServicesAvailability playServices, PlayServicesResolver resolver, BeaconSyncReference notifier) {
    m_2.e(context, "context");
    this.playServices = playServices;
    this.resolver = resolver;
    this.notifier = notifier;
    Context applicationContext = context.getApplicationContext();
    m_2.d(applicationContext, "getApplicationContext(...)");
    this.appContext = applicationContext;
  }

  /**
   * Order matters: unavailable Play Services shows a notification, an error with no resolution
   * shows a dialog, and only a resolvable error starts the resolution flow.
   */
  public final void handleResolution(PlayServicesException error) {
    boolean available = (Boolean) this.playServices.b();
    Context context = this.appContext;
    // With Play Services unavailable no resolution can run, so the user is told through a
    // notification that opens ProximityActivity.
    if (!available) {
      ProximityActivity.Companion.getClass();
      m_2.e(context, "context");
      Intent intent = ProximityActivity.Companion.createIntent(context);
      intent.putExtra("action", "playServicesFailureAction");
      // The exception is Parcelable, so it travels in the intent for the activity to show.
      intent.putExtra("error", (Parcelable) error);
      int requestCode = ResourceIds.play_services_failure_start_activity_request_code;
      int notificationId = ResourceIds.location_service_status_notification_id;
      String title = context.getString(StringResourceIds.play_services_failure_notification_title);
      m_2.d(title, "getString(...)");
      String text = error.messageText;
      // The title string is passed both as the title and again in a later argument.
      E2.b_2.b(this.appContext, intent, requestCode, notificationId, title, text, title, null);
      return;
    }
    // Non-resolvable errors only get an informational dialog, started on the main dispatcher.
    if (!error.isResolvable) {
      R4.c_2 dispatcher = S_2.a;
      b0_2.b(f0_2.b, r_2.a, null,
          new GeofenceDialogContinuation(this, error, null), 2);
      return;
    }
    PendingIntent resolution = error.resolution;
    // Reaching here means the error is resolvable, and the resolution intent is required to be
    // non-null.
    m_2.b(resolution);
    IntentSender intentSender = resolution.getIntentSender();
    m_2.d(intentSender, "getIntentSender(...)");
    // The request code comes from resources so the result can be matched when the resolution
    // activity returns.
    int requestCode = context.getResources().getInteger(
        IntegerResourceIds.play_services_resolution_activity_request_code);
    b0_2.b(f0_2.b, null, null,
        new IntentSenderContinuation(this, intentSender, requestCode, null), 3);
  }
}
