package app.location;

import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import core.UnitValue;

import app.function.Supplier;

import intrinsics.FunctionReferenceBase;

import playservices.LocationClient;

public final class StartLocationServiceAction extends FunctionReferenceBase implements Supplier {
    public StartLocationServiceAction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object supply() {
        PlayServicesLocationProvider playServicesLocationProvider = (PlayServicesLocationProvider) this.receiver;
        // compareAndSet makes start idempotent: updates are requested only on the false-to-true
        // transition, delivered on the main looper.
        if (playServicesLocationProvider.started.compareAndSet(false, true)) {
            ((LocationClient) playServicesLocationProvider.clientProvider.get()).requestUpdates((LocationRequest) playServicesLocationProvider.requestProvider.get(), playServicesLocationProvider, Looper.getMainLooper());
        }
        return UnitValue.INSTANCE;
    }
}
