/*
 * Delivers platform LocationManager fixes to observers through an ObservableDispatcher. The
 * dispatcher's onStart and onStop hooks are function references to StartLocationUpdatesTask and
 * StopLocationServiceTask, which register and unregister this object as the LocationListener.
 * onLocationChanged then dispatches each fix to the current observers. The started flag, shared
 * with those two tasks, keeps updates from being requested twice.
 */
package app.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;

import app.observable.ObservableDispatcher;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Provides [Location] updates from the [LocationManager].
 */
public final class LocationProviderSource implements LocationSource, LocationListener {
    public final Context context;
    public final LocationSource.LocationSourceConfig config;
    public final ObservableDispatcher<Location> locationChannel;
    public final AtomicBoolean started;

    public LocationProviderSource(Context context, LocationSource.LocationSourceConfig config) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Keeping the application context rather than the one passed in means the source does not
        // hold a shorter-lived context alive.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        ObservableDispatcher<Location> dispatcher = new ObservableDispatcher<>();
        this.context = applicationContext;
        this.config = config;
        this.locationChannel = dispatcher;
        this.started = new AtomicBoolean(false);
        new AtomicBoolean(true);
        // The hooks are installed last, after every field is set, because both tasks read context,
        // config and started from this object.
        locationChannel.onStart = new StartLocationUpdatesTask(0, this, LocationProviderSource.class, "startLocationService", "startLocationService()V", 0);
        locationChannel.onStop = new StopLocationServiceTask(0, this, LocationProviderSource.class, "stopLocationService", "stopLocationService()V", 0);
    }

    @Override
    public final void observe(Function1<? super Location, Unit> callback) {
        locationChannel.observe(callback);
    }

    @Override
    public final void addListener(Function1<? super Location, Unit> listener) {
        ObservableDispatcher<Location> dispatcher = this.locationChannel;
        // Both steps run under the dispatcher's monitor, so other code that locks the dispatcher
        // cannot run between them.
        synchronized (dispatcher) {
            dispatcher.listeners.add(listener);
            dispatcher.observe(listener);
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public final void stopObserving(Function1<? super Location, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        locationChannel.stopObserving(callback);
    }

    @Override
    public final void onLocationChanged(Location location) {
        Intrinsics.checkNotNullParameter(location, "location");
        // Called on the main looper, because StartLocationUpdatesTask registers this listener with
        // Looper.getMainLooper().
        locationChannel.dispatch(location);
    }

    public LocationProviderSource() {
        throw null;
    }
}
