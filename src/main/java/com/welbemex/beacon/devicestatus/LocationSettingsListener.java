/*
 * Completion listener for the location-settings check started by
 * LocationStatusMonitor.requestLocationUpdates.
 */
package com.welbemex.beacon.devicestatus;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class LocationSettingsListener implements OnCompleteListener {
  public final LocationStatusMonitor monitor;

  public LocationSettingsListener(LocationStatusMonitor monitor) {
    this.monitor = monitor;
  }

  @Override
  public final void onComplete(Task result) {
    Intrinsics.checkNotNullParameter(result, "it");
    // onComplete fires for success and failure alike, but only a successful check starts the
    // follow-up coroutine, in GlobalScope so it is tied to no caller's lifetime; a failed task is
    // handled by the separate failure listener.
    if (result.isSuccessful()) {
      BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActivationContinuation(this.monitor));
    }
  }
}
