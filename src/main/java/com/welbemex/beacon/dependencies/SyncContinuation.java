/*
 * Continuation that holds the result and label for awaitMessageUiCreate and re-enters that
 * function with itself when resumed.
 */
package com.welbemex.beacon.dependencies;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BeaconDependencies owner;

    public SyncContinuation(BeaconDependencies beaconDependencies, Continuation continuation) {
        super(continuation);
        this.owner = beaconDependencies;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return BeaconDependencies.awaitMessageUiCreate(this.owner, this);
    }
}
