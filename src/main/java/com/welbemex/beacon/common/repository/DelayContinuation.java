package com.welbemex.beacon.common.repository;

import timing.Delay;

import coroutines.Continuation;

import continuations.ApiRequestRunner;

// Suspension state for Delay.delay.
public final class DelayContinuation extends ApiRequestRunner {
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
        // The null target and 0 delay are placeholders; Delay.delay reads the saved timestamp and
        // label from this object.
        return Delay.delay(null, 0L, this);
    }
}
