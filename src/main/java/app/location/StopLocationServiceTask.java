/*
 * Function reference used as LocationProviderSource's onStop hook. It undoes the registration made
 * by StartLocationUpdatesTask.
 */
package app.location;

import android.location.LocationManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Unregisters the source from LocationManager and resets started, so a later start requests
 * updates again.
 */
public final class StopLocationServiceTask extends FunctionReferenceImpl implements Function0 {
    @Override
    public final Object invoke() {
        LocationProviderSource source = (LocationProviderSource) this.receiver;
        LocationManager manager = source.context.getSystemService(LocationManager.class);
        if (manager != null) {
            manager.removeUpdates(source);
        }
        // The flag is cleared even when no LocationManager was found, so a stale true value never
        // blocks a later start.
        source.started.set(false);
        return Unit.INSTANCE;
    }

    public StopLocationServiceTask(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
