/*
 * Holds the application context derived from the given context, so keeping this object never keeps
 * an activity or service alive. A null context throws at construction.
 */
package com.welbemex.beacon.framework;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

public final class ContextHolder {
  public final Context appContext;

  public ContextHolder(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    Context applicationContext = context.getApplicationContext();
    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
    this.appContext = applicationContext;
  }
}
