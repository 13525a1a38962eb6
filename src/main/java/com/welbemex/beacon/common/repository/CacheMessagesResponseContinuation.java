/*
 * Holds the repository, the messages and geofences lists and a step label while
 * cacheMessagesResponse is suspended; resuming stores the result and calls that static method with
 * this object.
 */
package com.welbemex.beacon.common.repository;

import continuations.ApiRequestRunner;

import java.util.ArrayList;

// Suspension state for CachingCampaignDataRepository.cacheMessagesResponse.
public final class CacheMessagesResponseContinuation extends ApiRequestRunner {
    public CachingCampaignDataRepository savedRepository;
    public ArrayList messages;
    public Object result;
    public int label;
    public final CachingCampaignDataRepository repository;
    public ArrayList geofences;

    public CacheMessagesResponseContinuation(CachingCampaignDataRepository cachingCampaignDataRepository, ApiRequestRunner continuation) {
        super(continuation);
        this.repository = cachingCampaignDataRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks re-entry and leaves the step number in the low bits; for
        // example, label 1 becomes Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return CachingCampaignDataRepository.cacheMessagesResponse(this.repository, null, this);
    }
}
