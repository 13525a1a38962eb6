/*
 * Bound one-argument function that treats its argument as a Continuation and forwards it, with the
 * bound BeaconDependencies receiver, to awaitMessageUiCreate, returning that call's result
 * unchanged.
 */
package com.welbemex.beacon.dependencies;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class BeaconSyncReference extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        // A non-Continuation argument throws ClassCastException.
        Continuation continuation = (Continuation) obj;
        return BeaconDependencies.awaitMessageUiCreate((BeaconDependencies) this.receiver, continuation);
    }

    public BeaconSyncReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
