/*
 * Decides how to show a Play Services failure to the user, based on whether an activity is in the
 * foreground and whether the error carries a resolution. The playServices function answers the
 * foreground question. Without a foreground activity, a notification is posted whose intent opens
 * ProximityActivity with the error attached. In the foreground, an unresolvable error launches
 * GeofenceDialogContinuation on the main dispatcher, and a resolvable one launches
 * IntentSenderContinuation with the resolution's IntentSender and a request code.
 */
package com.welbemex.beacon.devicestatus;

import kotlin.jvm.internal.Intrinsics;

import app.carousel.NotificationHelper;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcelable;

import com.welbemex.beacon.IntegerResourceIds;
import com.welbemex.beacon.ProximityActivity;
import com.welbemex.beacon.ResourceIds;
import com.welbemex.beacon.StringResourceIds;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.welbemex.beacon.playservicesgeofence.PlayServicesException;

public final class PlayServicesStatusPrompter {
  public final Function1 resolver;

  public final Function0 playServices;

  public final Function1 notifier;

  public final Context appContext;

  public PlayServicesStatusPrompter(Context context, Function0 playServices, Function1 resolver, Function1 notifier) {
    Intrinsics.checkNotNullParameter(context, "context");
    this.playServices = playServices;
    this.resolver = resolver;
    this.notifier = notifier;
    Context applicationContext = context.getApplicationContext();
    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
    this.appContext = applicationContext;
  }

  public final void handleResolution(PlayServicesException error) {
    // Unboxing throws if playServices returns null; it is asked on every call, so the answer
    // reflects the moment of failure.
    boolean inForeground = (Boolean) this.playServices.invoke();
    Context context = this.appContext;
    // With no activity in the foreground no dialog or resolution can be shown, so the user is
    // told through a notification that opens ProximityActivity.
    if (!inForeground) {
      ProximityActivity.Companion.getClass();
      Intrinsics.checkNotNullParameter(context, "context");
      Intent intent = ProximityActivity.Companion.createIntent(context);
      // The started activity receives the action string and the error as extras, with the error
      // passed as a Parcelable.
      intent.putExtra("action", "playServicesFailureAction");
      intent.putExtra("error", (Parcelable) error);
      // The request code and notification id come from constant fields and the title from string
      // resources; the title is passed in two argument positions of showNotification.
      int requestCode = ResourceIds.play_services_failure_start_activity_request_code;
      int notificationId = ResourceIds.location_service_status_notification_id;
      String title = context.getString(StringResourceIds.play_services_failure_notification_title);
      Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
      String text = error.messageText;
      NotificationHelper.Companion.showNotification(this.appContext, intent, requestCode, notificationId, title, text, title, null);
      return;
    }
    if (!error.isResolvable) {
      // Launched on the main dispatcher, the thread Android UI work must run on.
      BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
          new GeofenceDialogContinuation(this, error));
      return;
    }
    PendingIntent resolution = error.resolution;
    // The resolvable branch depends on resolution being set; checkNotNull throws if it is null, so
    // isResolvable and resolution must agree.
    Intrinsics.checkNotNull(resolution);
    IntentSender intentSender = resolution.getIntentSender();
    Intrinsics.checkNotNullExpressionValue(intentSender, "getIntentSender(...)");
    // Unlike the notification path, this request code is read from integer resources. The
    // coroutine is started with an empty context in GlobalScope, so it runs on the default
    // dispatcher.
    int requestCode = context.getResources().getInteger(
        IntegerResourceIds.play_services_resolution_activity_request_code);
    BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
        new IntentSenderContinuation(this, intentSender, requestCode));
  }
}
