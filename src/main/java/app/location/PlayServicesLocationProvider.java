/*
 * Location source backed by the Play Services fused location provider client. Observers are held
 * by an ObservableDispatcher whose onStart and onStop hooks are StartLocationServiceAction and
 * StopLocationServiceAction for this provider. The started flag lets those hooks act only on a
 * real change of state. The client and the LocationRequest are both created lazily, on first use.
 * Each batch delivered to onLocationResult is reduced to its last location, which the dispatcher
 * forwards.
 */
package app.location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import app.function.RowMapper;

import app.observable.ObservableDispatcher;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PlayServicesLocationProvider extends LocationCallback implements LocationSource {
    public final Context appContext;
    public final LocationSourceConfig callbacks;
    public final ObservableDispatcher<Location> dispatcher;
    public final Lazy<FusedLocationProviderClient> clientProvider;
    public final Lazy<LocationRequest> requestProvider;
    /**
     * True from a start that requested updates until the next stop that removed them; both actions
     * change it only through compareAndSet.
     */
    public final AtomicBoolean started = new AtomicBoolean(false);

    public PlayServicesLocationProvider(Context context, LocationSourceConfig locationSourceConfig) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Only the application context is kept, so the provider never holds the possibly
        // shorter-lived context that was passed in.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        ObservableDispatcher<Location> listenerDispatcher = new ObservableDispatcher<>();
        this.appContext = applicationContext;
        this.callbacks = locationSourceConfig;
        this.dispatcher = listenerDispatcher;
        // The client is built from the application context on the first getValue, which happens in
        // StartLocationServiceAction or StopLocationServiceAction.
        this.clientProvider = LazyKt.lazy(() -> LocationServices.getFusedLocationProviderClient(this.appContext));
        this.requestProvider = LazyKt.lazy(() -> {
            // request used for the location updates of the provider: every 10000 ms, 500 m apart
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setInterval(10000L);
            locationRequest.setSmallestDisplacement(500.0F);
            return locationRequest;
        });
        new AtomicBoolean(true);
        // Function references back to this provider; the dispatcher calls them, and each checks
        // started before touching the client.
        listenerDispatcher.onStart = new StartLocationServiceAction(0, this, PlayServicesLocationProvider.class, "startLocationService", "startLocationService()V", 0);
        listenerDispatcher.onStop = new StopLocationServiceAction(0, this, PlayServicesLocationProvider.class, "stopLocationService", "stopLocationService()V", 0);
    }

    public PlayServicesLocationProvider() {
        throw null;
    }

    @Override
    public final void observe(Function1<? super Location, Unit> rowMapper) {
        this.dispatcher.observe(rowMapper);
    }

    @Override
    public final void addListener(Function1<? super Location, Unit> observer) {
        ObservableDispatcher<Location> listenerDispatcher = this.dispatcher;
        // Holding the dispatcher's monitor makes the add and the observe a single step for any
        // code that also synchronizes on the dispatcher.
        synchronized (listenerDispatcher) {
            listenerDispatcher.listeners.add(observer);
            listenerDispatcher.observe(observer);
        }
    }

    @Override
    public final void stopObserving(Function1<? super Location, Unit> rowMapper) {
        Intrinsics.checkNotNullParameter(rowMapper, "callback");
        this.dispatcher.stopObserving(rowMapper);
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        Object lastOrNull;
        Intrinsics.checkNotNullParameter(locationResult, "locationResult");
        List locations = locationResult.getLocations();
        // Only the last location in the batch is dispatched, and an empty batch dispatches
        // nothing.
        lastOrNull = CollectionsKt.lastOrNull(locations);
        Location location = (Location) lastOrNull;
        if (location != null) {
            this.dispatcher.dispatch(location);
        }
    }
}
