package app.location;

import android.location.LocationManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;
/**
 * Cleanup run when a location flow closes: signals host with null, then unregisters the listener
 * so no more updates arrive.
 */
public final class StopLocationUpdatesTask implements Function0 {
    public final Job host;
    public final LocationManager manager;
    public final LocationCallbackAdapter listener;

    public StopLocationUpdatesTask(Job host, LocationManager manager, LocationCallbackAdapter listener) {
        this.host = host;
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        host.cancel((CancellationException) null);
        manager.removeUpdates(listener);
        return Unit.INSTANCE;
    }
}
