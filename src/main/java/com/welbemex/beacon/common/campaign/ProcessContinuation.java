package com.welbemex.beacon.common.campaign;

/**
 * Holds the state of a suspended runEnterCycle call.
 */
public final class ProcessContinuation extends s4.c_2
{
    public CampaignProcessor savedEvaluator;
    public int label;
    public Object result;
    public final CampaignProcessor evaluator;

    public ProcessContinuation(CampaignProcessor evaluator,
            s4.c_2 campaignevaluator)
    {
        super(campaignevaluator);
        this.evaluator = evaluator;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        // The high label bit marks a resumption, so runEnterCycle reuses this object.
        this.label |= 0x80000000;
        return evaluator.runEnterCycle(this);
    }
}
