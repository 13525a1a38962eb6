/*
 * Chooses the location backend once, when the selector is built, and then delegates observation to
 * it. It uses the Play services provider when Google Play services reports success, and the
 * platform LocationProviderSource otherwise. addListener also seeds each new listener with the
 * most recent last-known fix among the enabled platform providers, so the listener need not wait
 * for a live update.
 */
package app.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LocationSourceSelector implements LocationSource {
    /**
     * A single config instance is shared by every selector and by both kinds of backend.
     */
    public static final LocationSource.LocationSourceConfig defaultConfig = new LocationSource.LocationSourceConfig(0);
    public final LocationSource delegate;
    /**
     * The application context, whose LocationManager holds the platform's last known fixes.
     */
    public final Context context;

    public LocationSourceSelector(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A result of 0 is ConnectionResult.SUCCESS. Any other code, such as a missing or outdated
        // Play services install, selects the platform source.
        int availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        LocationSource.LocationSourceConfig config = LocationSourceSelector.defaultConfig;
        // Play services location when available, the platform LocationManager otherwise.
        LocationSource source = availability == 0 ? new PlayServicesLocationProvider(context, config) : new LocationProviderSource(context, LocationSourceSelector.defaultConfig);
        this.delegate = source;
        this.context = context.getApplicationContext();
    }

    @Override
    public final void observe(Function1<? super Location, Unit> callback) {
        delegate.observe(callback);
    }

    @Override
    public final void addListener(Function1<? super Location, Unit> listener) {
        delegate.addListener(listener);
        // A new listener starts with the newest fix the platform's providers still hold.
        LocationManager manager = context.getSystemService(LocationManager.class);
        Location newest = null;
        try {
            // getProviders(true) lists only enabled providers, and the fix with the largest
            // getTime wins. For example, gps at 1000 and network at 2000 gives the network fix.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (SecurityException e) {
            // Without a location grant there is no fix to hand on.
        }
        if (newest != null) {
            // Called synchronously on the calling thread, after the delegate registration above.
            listener.invoke(newest);
        }
    }

    @Override
    public final void stopObserving(Function1<? super Location, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        delegate.stopObserving(callback);
    }
}
