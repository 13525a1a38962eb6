package com.welbemex.beacon.common.campaign;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.welbemex.beacon.common.beacon.Beacon;

/**
 * Holds the state of a suspended fetchEnterMessages call, including the beacon and time it works
 * on.
 */
public final class DispatchContinuation extends ContinuationImpl
{
    public BeaconEventHandler savedScheduler;
    public Beacon beacon;
    public long now;
    public int label;
    public Object result;
    public final BeaconEventHandler scheduler;

    public DispatchContinuation(BeaconEventHandler scheduler,
            ContinuationImpl messagescheduler)
    {
        super(messagescheduler);
        this.scheduler = scheduler;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        // The high label bit marks a resumption, so fetchEnterMessages reuses this object.
        this.label |= 0x80000000;
        return BeaconEventHandler.fetchEnterMessages(scheduler, null, 0L, this);
    }
}
