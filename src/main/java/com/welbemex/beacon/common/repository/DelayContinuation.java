/*
 * Carries a label, a result and a timestamp across a suspended delay. Resuming stores the result,
 * sets the label's sign bit and calls DelayKt.delay with zero milliseconds.
 */
package com.welbemex.beacon.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.DelayKt;

import kotlin.coroutines.Continuation;


// Suspension state for Delay.delay.
public final class DelayContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public long timestamp;

    public DelayContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DelayKt.delay(0L, this);
    }
}
