/*
 * Saves the repository, step label, result and a long timestamp while isCacheFresh is suspended.
 * Resuming records the result, sets the sign bit of label so the step number stays in the low
 * bits, and calls isCacheFresh again with this object.
 */
package com.welbemex.beacon.common.repository;

import continuations.ApiRequestRunner;

// Suspension state for CachingCampaignDataRepository.isCacheFresh.
public final class IsCacheFreshContinuation extends ApiRequestRunner {
    public CachingCampaignDataRepository savedRepository;
    public int label;
    public Object result;
    public final CachingCampaignDataRepository repository;
    public long timestamp;

    public IsCacheFreshContinuation(CachingCampaignDataRepository cachingCampaignDataRepository, ApiRequestRunner continuation) {
        super(continuation);
        this.repository = cachingCampaignDataRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.isCacheFresh(this);
    }
}
