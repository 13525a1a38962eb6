/*
 * Coroutine frame for CampaignProcessor.runEnterCycle. On resumption it stores the value in
 * result, sets the sign bit of label, and calls runEnterCycle with this frame.
 */
package com.welbemex.beacon.common.campaign;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl
{
    public CampaignProcessor savedEvaluator;
    public int label;
    public Object result;
    public final CampaignProcessor evaluator;

    public ProcessContinuation(CampaignProcessor evaluator,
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
        return evaluator.runEnterCycle(this);
    }
}
