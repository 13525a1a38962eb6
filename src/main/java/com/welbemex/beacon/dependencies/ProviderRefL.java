/*
 * Bound zero-argument function forwarding to getCurrentTimestampSeconds with the receiver cast to
 * BeaconDependencies; the value comes back unchanged, and a wrong receiver type throws
 * ClassCastException.
 */
package com.welbemex.beacon.dependencies;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ProviderRefL extends FunctionReferenceImpl implements Function0 {
    @Override
    public final Object invoke() {
        return BeaconDependencies.getCurrentTimestampSeconds((BeaconDependencies) this.receiver);
    }

    public ProviderRefL(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
