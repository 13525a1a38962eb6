/*
 * Coroutine frame for CampaignProcessor.runExitCycle; savedEvaluator holds a value kept in this
 * frame across the suspension.
 */
package com.welbemex.beacon.common.campaign;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CleanupContinuation extends ContinuationImpl
{
    public CampaignProcessor savedEvaluator;
    public int label;
    public Object result;
    public final CampaignProcessor evaluator;

    public CleanupContinuation(CampaignProcessor evaluator,
            ContinuationImpl campaignevaluator)
    {
        super(campaignevaluator);
        this.evaluator = evaluator;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        // Sets the sign bit of label, then re-enters runExitCycle with this frame as its only
        // argument.
        this.label |= 0x80000000;
        return evaluator.runExitCycle(this);
    }
}
