package com.welbemex.beacon.framework;

import A4.m_2;

import android.content.Context;

/**
 * Keeps only the application context, so holding this does not retain an activity.
 */
public final class ContextHolder {
  public final Context appContext;

  public ContextHolder(Context context) {
    m_2.e(context, "context");
    Context applicationContext = context.getApplicationContext();
    m_2.d(applicationContext, "getApplicationContext(...)");
    this.appContext = applicationContext;
  }
}
