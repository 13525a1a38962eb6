/*
 * Bound one-argument function that gives the receiver's last known location when timestampSource
 * has one. Without one, it hands the continuation to awaitLocation and waits for a fresh location.
 */
package com.welbemex.beacon.dependencies;

import android.location.Location;
import app.location.LastKnownLocationSource;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LocationRefS extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        BeaconDependencies beaconDependencies = (BeaconDependencies) this.receiver;
        Location lastKnownLocation = ((LastKnownLocationSource) beaconDependencies.timestampSource.getValue()).getLastKnownLocation();
        // A non-null cached location returns at once without touching the continuation; only the
        // null case calls awaitLocation.
        return lastKnownLocation == null ? ((LastKnownLocationSource) beaconDependencies.timestampSource.getValue()).awaitLocation(continuation) : lastKnownLocation;
    }

    public LocationRefS(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
