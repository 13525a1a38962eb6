/*
 * Coroutine frame for CampaignManager.fetchMessages. On resumption it records the value in result,
 * sets the sign bit of label, and calls fetchMessages with the dispatcher and this frame.
 */
package com.welbemex.beacon.common.campaign;

public final class DispatcherContinuation extends s4.c_2
{
    public CampaignManager savedDispatcher;
    public int label;
    public Object result;
    public final CampaignManager dispatcher;

    public DispatcherContinuation(CampaignManager dispatcher,
            s4.c_2 campaignmanager)
    {
        super(campaignmanager);
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        this.label |= 0x80000000;
        return CampaignManager.fetchMessages(dispatcher, this);
    }
}
