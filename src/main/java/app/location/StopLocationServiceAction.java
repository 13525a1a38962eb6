/*
 * Function reference that stops location updates for its PlayServicesLocationProvider receiver.
 * Only a call that flips started from true to false removes the provider as callback, so a stop
 * without a prior start, or a second stop, does nothing.
 */
package app.location;

import kotlin.jvm.internal.FunctionReferenceImpl;

import com.google.android.gms.location.FusedLocationProviderClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public final class StopLocationServiceAction extends FunctionReferenceImpl implements Function0 {
    public StopLocationServiceAction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        PlayServicesLocationProvider playServicesLocationProvider = (PlayServicesLocationProvider) this.receiver;
        if (playServicesLocationProvider.started.compareAndSet(true, false)) {
            ((FusedLocationProviderClient) playServicesLocationProvider.clientProvider.getValue()).removeLocationUpdates(playServicesLocationProvider);
        }
        // Returns unit whether or not updates were removed.
        return Unit.INSTANCE;
    }
}
