/*
 * Static permission checks on a Context, each reduced to a ContextCompat.checkSelfPermission
 * comparison.
 */
package com.welbemex.beacon.framework;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

public abstract class LocationPermissionsKt {
  public static final boolean hasBackgroundLocationPermission(Context context) {
    Intrinsics.checkNotNullParameter(context, "<this>");
    // Background location became a separate permission at API 29. Below that, fine location also
    // covers background access, so on API 28 with fine location granted this returns true.
    if (Build.VERSION.SDK_INT < 29) {
      return hasFineLocationPermission(context);
    }
    return hasPermission(context, "android.permission.ACCESS_BACKGROUND_LOCATION");
  }
  public static final boolean hasPermission(Context context, String permission) {
    Intrinsics.checkNotNullParameter(context, "<this>");
    return ContextCompat.checkSelfPermission(context, permission) == 0; // 0 is PERMISSION_GRANTED
  }

  public static final boolean hasFineLocationPermission(Context context) {
    Intrinsics.checkNotNullParameter(context, "<this>");
    return hasPermission(context, "android.permission.ACCESS_FINE_LOCATION");
  }
}
