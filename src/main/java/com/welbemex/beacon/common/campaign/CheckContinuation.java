/*
 * Coroutine frame for CampaignProcessor.awaitPresentMessages. On resumption it stores the incoming
 * value in result, sets the sign bit of label, and calls awaitPresentMessages again with this
 * frame as the continuation.
 */
package com.welbemex.beacon.common.campaign;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckContinuation extends ContinuationImpl
{
    public int label;
    public Object result;
    public final CampaignProcessor evaluator;

    public CheckContinuation(CampaignProcessor evaluator,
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
        return evaluator.awaitPresentMessages(this);
    }
}
