/*
 * Holds the suspended state of NearestLocationLimiter.limitToNearest: the limiter, a working
 * collection, the resume label and the last result.
 */
package com.welbemex.beacon.common.geofence;

import kotlin.coroutines.jvm.internal.ContinuationImpl;


import java.util.Collection;

public final class SuspendingContinuation extends ContinuationImpl {
    public NearestLocationLimiter state;
    public Collection collection;
    public int label;
    public Object result;

    public final NearestLocationLimiter limiter;

    public SuspendingContinuation(NearestLocationLimiter nearestLocationLimiter, ContinuationImpl completion) {
        super(completion);
        this.limiter = nearestLocationLimiter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value and sets the sign bit of label before it re-enters
        // limitToNearest with this continuation.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.limiter.limitToNearest(null, this);
    }
}
