/*
 * Adapts the platform LocationListener interface to a Kotlin function. Each location change is
 * passed to the callback, while provider enable, disable and status events are only null-checked
 * and otherwise ignored.
 */
package app.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LocationCallbackAdapter implements LocationListener {
    public final Function1 callback;

    public LocationCallbackAdapter(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onLocationChanged(Location location) {
        Intrinsics.checkNotNullParameter(location, "location");
        // The callback's return value is discarded.
        callback.invoke(location);
    }

    @Override
    public final void onProviderDisabled(String provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
    }

    @Override
    public final void onProviderEnabled(String provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {}
}
