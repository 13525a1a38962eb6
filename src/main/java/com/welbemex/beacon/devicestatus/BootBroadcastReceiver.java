/*
 * Receives a broadcast and, as written, only requires a non-null context, throwing if it is null;
 * the intent is neither checked nor read.
 */
package com.welbemex.beacon.devicestatus;

import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class BootBroadcastReceiver extends BroadcastReceiver {
  @Override
  public final void onReceive(Context context, Intent intent) {
    Intrinsics.checkNotNullParameter(context, "context");
  }
}
