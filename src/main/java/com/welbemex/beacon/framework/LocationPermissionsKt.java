package com.welbemex.beacon.framework;

import A4.m_2;

import android.content.Context;
import android.os.Build;

public abstract class LocationPermissionsKt {
  /**
   * Before API 29 there is no separate background permission, so fine location access counts as
   * background access.
   */
  public static final boolean hasBackgroundLocationPermission(Context context) {
    m_2.e(context, "<this>");
    if (Build.VERSION.SDK_INT < 29) {
      return hasFineLocationPermission(context);
    }
    return hasPermission(context, "android.permission.ACCESS_BACKGROUND_LOCATION");
  }
  /**
   * True only when the permission check returns 0, which means granted.
   */
  public static final boolean hasPermission(Context context, String permission) {
    m_2.e(context, "<this>");
    return H.a_2.a(context, permission) == 0; // 0 is PERMISSION_GRANTED
  }

  public static final boolean hasFineLocationPermission(Context context) {
    m_2.e(context, "<this>");
    return hasPermission(context, "android.permission.ACCESS_FINE_LOCATION");
  }
}
