/*
 * Carries a suspended pollNext call between resumptions: the saved scheduler, the last result and
 * the resume label. invokeSuspend records the result, sets the sign bit of label while keeping its
 * lower bits, and then calls pollNext again with this object.
 */
package com.welbemex.beacon.taskscheduling;

import coroutines.ContinuationBase;

// Suspension state of ProximityAlarmScheduler.pollNext.
public final class ScheduleUpdateContinuation extends ContinuationBase {
    public ProximityAlarmScheduler savedScheduler;
    public Object result;
    public int label;
    public final ProximityAlarmScheduler scheduler;

    public ScheduleUpdateContinuation(ProximityAlarmScheduler scheduler, ContinuationBase completion) {
        super(completion);
        this.scheduler = scheduler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.scheduler.pollNext(this);
    }
}
