/*
 * Coroutine frame for GeofenceEventHandler.queryTransitionMessages; transition, timestamp and
 * savedStore hold values kept in this frame across the suspension.
 */
package com.welbemex.beacon.common.campaign;

import com.welbemex.beacon.common.geofence.GeofenceEventPayload;

public final class TransitionContinuation extends s4.c_2
{
    public GeofenceEventPayload.GeofenceEventType transition;
    public GeofenceEventHandler savedStore;
    public long timestamp;
    public int label;
    public Object result;
    public final GeofenceEventHandler store;

    public TransitionContinuation(GeofenceEventHandler store,
            s4.c_2 geofenceeventstore)
    {
        super(geofenceeventstore);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        this.label |= 0x80000000;
        // Re-enters queryTransitionMessages with 0 and nulls in place of the original arguments
        // and this frame as the continuation, after setting the sign bit of label.
        return GeofenceEventHandler.queryTransitionMessages(store, 0L, null, null, this);
    }
}
