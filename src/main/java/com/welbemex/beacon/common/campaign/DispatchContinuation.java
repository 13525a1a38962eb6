/*
 * Coroutine frame for BeaconEventHandler.fetchEnterMessages; beacon, now and savedScheduler hold
 * values kept in this frame across the suspension.
 */
package com.welbemex.beacon.common.campaign;

import com.welbemex.beacon.common.beacon.Beacon;

public final class DispatchContinuation extends s4.c_2
{
    public BeaconEventHandler savedScheduler;
    public Beacon beacon;
    public long now;
    public int label;
    public Object result;
    public final BeaconEventHandler scheduler;

    public DispatchContinuation(BeaconEventHandler scheduler,
            s4.c_2 messagescheduler)
    {
        super(messagescheduler);
        this.scheduler = scheduler;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        this.label |= 0x80000000;
        // Re-enters fetchEnterMessages with null and 0 in place of the beacon and time, passing
        // this frame, after setting the sign bit of label.
        return BeaconEventHandler.fetchEnterMessages(scheduler, null, 0L, this);
    }
}
