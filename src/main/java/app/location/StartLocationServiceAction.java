/*
 * Function reference that starts location updates for its PlayServicesLocationProvider receiver.
 * The compareAndSet from false to true lets only one of several repeated or concurrent calls
 * request updates. Updates go to the provider itself as the LocationCallback on the main looper.
 * The first successful call also forces the lazy client and request to be created.
 */
package app.location;

import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import kotlin.jvm.internal.FunctionReferenceImpl;

import app.function.Supplier;

import com.google.android.gms.location.FusedLocationProviderClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public final class StartLocationServiceAction extends FunctionReferenceImpl implements Function0 {
    public StartLocationServiceAction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        PlayServicesLocationProvider playServicesLocationProvider = (PlayServicesLocationProvider) this.receiver;
        // If started is already true, nothing is requested and the call just returns unit.
        if (playServicesLocationProvider.started.compareAndSet(false, true)) {
            ((FusedLocationProviderClient) playServicesLocationProvider.clientProvider.getValue()).requestLocationUpdates((LocationRequest) playServicesLocationProvider.requestProvider.getValue(), playServicesLocationProvider, Looper.getMainLooper());
        }
        return Unit.INSTANCE;
    }
}
