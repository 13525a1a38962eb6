package app.location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.LocationResult;

import collections.CollectionUtils;

import concurrent.SharedUtils;

import core.LazyValue;
import core.UnitValue;

import app.function.RowMapper;

import intrinsics.NullChecks;

import listeners.ListenerDispatcher;
import listeners.LocationListener;

import playservices.LocationResultCallback;

import route.ClientProviderFunction;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Bridges Play Services location results to listeners; the dispatcher starts updates when
 * listeners appear and stops them when none remain.
 */
public final class PlayServicesLocationProvider extends LocationResultCallback implements LocationSource, LocationListener<Location> {
    public final Context appContext;
    public final LocationSourceConfig callbacks;
    public final ListenerDispatcher<Location> dispatcher;
    public final LazyValue clientProvider = SharedUtils.lazy(new ClientProviderFunction(this, 1));
    public final LazyValue requestProvider = SharedUtils.lazy(new LazyProviderFactory(this, 0));
    public final AtomicBoolean started = new AtomicBoolean(false);

    public PlayServicesLocationProvider(Context context, LocationSourceConfig locationSourceConfig) {
        NullChecks.checkParameter(context, "context");
        // Keeps the application context to avoid holding an Activity.
        Context applicationContext = context.getApplicationContext();
        NullChecks.checkExpression(applicationContext, "getApplicationContext(...)");
        ListenerDispatcher<Location> listenerDispatcher = new ListenerDispatcher<>();
        this.appContext = applicationContext;
        this.callbacks = locationSourceConfig;
        this.dispatcher = listenerDispatcher;
        new AtomicBoolean(true);
        listenerDispatcher.onStart = new StartLocationServiceAction(0, this, PlayServicesLocationProvider.class, "startLocationService", "startLocationService()V", 0);
        listenerDispatcher.onStop = new StopLocationServiceAction(0, this, PlayServicesLocationProvider.class, "stopLocationService", "stopLocationService()V", 0);
    }

    public PlayServicesLocationProvider() {
        throw null;
    }

    @Override
    public final void requestOnce(RowMapper<? super Location, UnitValue> rowMapper) {
        this.dispatcher.requestOnce(rowMapper);
    }

    @Override
    public final void addListener(LocationObserver observer) {
        ListenerDispatcher<Location> listenerDispatcher = this.dispatcher;
        synchronized (listenerDispatcher) {
            // Adding and requesting one update under the dispatcher lock keeps them atomic against
            // other dispatcher changes.
            listenerDispatcher.listeners.add(observer);
            listenerDispatcher.requestOnce(observer);
        }
    }

    @Override
    public final void removeListener(RowMapper<? super Location, UnitValue> rowMapper) {
        NullChecks.checkParameter(rowMapper, "callback");
        this.dispatcher.remove(rowMapper);
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        Object lastOrNull;
        NullChecks.checkParameter(locationResult, "locationResult");
        List locations = locationResult.b;
        // Only the newest location of a batch is dispatched; an empty batch dispatches nothing.
        lastOrNull = CollectionUtils.lastOrNull(locations);
        Location location = (Location) lastOrNull;
        if (location != null) {
            this.dispatcher.dispatch(location);
        }
    }
}
