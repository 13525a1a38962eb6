/*
 * Coroutine frame for CampaignProcessor.notifyHandler; messages and savedManager hold values kept
 * in this frame across the suspension.
 */
package com.welbemex.beacon.common.campaign;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class ScheduleMessagesContinuation extends ContinuationImpl
{
    public List messages;
    public CampaignManager2 savedManager;
    public int label;
    public Object result;
    public final CampaignProcessor evaluator;

    public ScheduleMessagesContinuation(CampaignProcessor evaluator,
            ContinuationImpl campaignevaluator)
    {
        super(campaignevaluator);
        this.evaluator = evaluator;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        this.label |= 0x80000000;
        // Sets the sign bit of label, then calls notifyHandler with null for both leading
        // arguments and this frame as the continuation.
        return evaluator.notifyHandler(null, null, this);
    }
}
