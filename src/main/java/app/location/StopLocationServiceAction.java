package app.location;

import core.UnitValue;

import app.function.Supplier;

import intrinsics.FunctionReferenceBase;

import playservices.LocationClient;

public final class StopLocationServiceAction extends FunctionReferenceBase implements Supplier {
    public StopLocationServiceAction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object supply() {
        PlayServicesLocationProvider playServicesLocationProvider = (PlayServicesLocationProvider) this.receiver;
        // Removes updates only if started, so repeated stops are harmless.
        if (playServicesLocationProvider.started.compareAndSet(true, false)) {
            ((LocationClient) playServicesLocationProvider.clientProvider.get()).removeUpdates(playServicesLocationProvider);
        }
        return UnitValue.INSTANCE;
    }
}
