/*
 * Bound one-argument function that looks up, through ScopeProvider, the dependency scope of the
 * receiver's application and suspends on its activity lifecycle monitor with the given
 * continuation.
 */
package com.welbemex.beacon.dependencies;

import app.di.EntryPointDependenciesImpl;
import app.di.ScopeProvider;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ServiceRefZ extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        BeaconDependencies beaconDependencies = (BeaconDependencies) this.receiver;
        // The result of await is returned unchanged; a scope of another type throws
        // ClassCastException.
        return ((EntryPointDependenciesImpl) ScopeProvider.INSTANCE.get(beaconDependencies.application)).getActivityLifecycleMonitor().await(continuation);
    }

    public ServiceRefZ(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
