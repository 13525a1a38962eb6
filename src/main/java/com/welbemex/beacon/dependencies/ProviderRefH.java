/*
 * Bound zero-argument function that returns BeaconDependencies.isBleAvailable for its receiver; a
 * receiver that is not a BeaconDependencies throws ClassCastException.
 */
package com.welbemex.beacon.dependencies;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ProviderRefH extends FunctionReferenceImpl implements Function0 {
    @Override
    public final Object invoke() {
        return BeaconDependencies.isBleAvailable((BeaconDependencies) this.receiver);
    }

    public ProviderRefH(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
