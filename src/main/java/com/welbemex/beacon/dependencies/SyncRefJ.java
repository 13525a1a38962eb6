/*
 * Bound function reference whose invoke passes the receiver, cast to BeaconDependencies, and the
 * continuation argument to awaitMessageUiCreate, returning whatever it gives back.
 */
package com.welbemex.beacon.dependencies;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SyncRefJ extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a Continuation throws ClassCastException.
        Continuation continuation = (Continuation) obj;
        return BeaconDependencies.awaitMessageUiCreate((BeaconDependencies) this.receiver, continuation);
    }

    public SyncRefJ(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
