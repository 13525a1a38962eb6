/*
 * Keeps the repository, message id, timestamp and step label while markShown is suspended. On
 * resume it stores the result, sets the label's sign bit, and calls markShown with a null id and a
 * null timestamp, passing itself as the continuation.
 */
package com.welbemex.beacon.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;


// Suspension state for CachingCampaignDataRepository.markShown.
public final class MarkShownContinuation extends ContinuationImpl {
    public CachingCampaignDataRepository savedRepository;
    public int label;
    public Object result;
    public final CachingCampaignDataRepository repository;
    public String messageId;
    public Long timestamp;

    public MarkShownContinuation(CachingCampaignDataRepository cachingCampaignDataRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = cachingCampaignDataRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.markShown(null, null, this);
    }
}
