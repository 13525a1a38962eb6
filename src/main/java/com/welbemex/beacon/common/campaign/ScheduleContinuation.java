/*
 * Coroutine frame for BeaconEventHandler.fetchExitMessages; now and savedScheduler hold values
 * kept in this frame across the suspension.
 */
package com.welbemex.beacon.common.campaign;

public final class ScheduleContinuation extends s4.c_2
{
    public BeaconEventHandler savedScheduler;
    public long now;
    public int label;
    public Object result;
    public final BeaconEventHandler scheduler;

    public ScheduleContinuation(BeaconEventHandler scheduler,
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
        // Passes null and 0 in place of the original arguments and hands over this frame, after
        // setting the sign bit of label.
        return BeaconEventHandler.fetchExitMessages(scheduler, null, 0L, this);
    }
}
