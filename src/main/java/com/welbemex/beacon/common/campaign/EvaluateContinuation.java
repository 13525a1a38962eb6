/*
 * Coroutine frame for CampaignProcessor.processCycle; collection and savedEvaluator hold values
 * kept in this frame across the suspension.
 */
package com.welbemex.beacon.common.campaign;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Collection;

public final class EvaluateContinuation extends ContinuationImpl
{
    public CampaignProcessor savedEvaluator;
    public Collection collection;
    public int label;
    public Object result;
    public final CampaignProcessor evaluator;

    public EvaluateContinuation(CampaignProcessor evaluator,
            ContinuationImpl campaignevaluator)
    {
        super(campaignevaluator);
        this.evaluator = evaluator;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        // Sets the sign bit of label, then calls processCycle again with this frame, after storing
        // the incoming value in result.
        this.label |= 0x80000000;
        return evaluator.processCycle(this);
    }
}
