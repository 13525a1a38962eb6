/*
 * Keeps the step label, the last result and the repository for clearExpired across a suspension.
 * On resume it records the result and calls clearExpired again with itself.
 */
package com.welbemex.beacon.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;


// Suspension state for CachingCampaignDataRepository.clearExpired.
public final class ClearExpiredContinuation extends ContinuationImpl {
    public CachingCampaignDataRepository savedRepository;
    public int label;
    public Object result;
    public final CachingCampaignDataRepository repository;

    public ClearExpiredContinuation(CachingCampaignDataRepository cachingCampaignDataRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = cachingCampaignDataRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks re-entry and leaves the step number in the lower bits intact.
        this.label |= Integer.MIN_VALUE;
        return this.repository.clearExpired(this);
    }
}
