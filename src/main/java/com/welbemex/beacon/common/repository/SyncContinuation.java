/*
 * Holds only the repository, step label and result for a suspended sync. Resuming records the
 * result, flags the label through its sign bit, and calls sync again with itself.
 */
package com.welbemex.beacon.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;


// Suspension state for CachingCampaignDataRepository.sync.
public final class SyncContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CachingCampaignDataRepository repository;

    public SyncContinuation(CachingCampaignDataRepository cachingCampaignDataRepository, ContinuationImpl continuation) {
        super(continuation);
        repository = cachingCampaignDataRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return repository.sync(this);
    }
}
