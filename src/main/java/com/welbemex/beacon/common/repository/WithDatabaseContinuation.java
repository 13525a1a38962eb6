/*
 * Holds the CampaignRepository, step label and result while the static withDatabase is suspended.
 * On resume it flags the label and calls withDatabase with a null second argument and itself.
 */
package com.welbemex.beacon.common.repository;

import continuations.ApiRequestRunner;

// Suspension state for CampaignRepository.withDatabase.
public final class WithDatabaseContinuation extends ApiRequestRunner {
    public int label;
    public Object result;
    public final CampaignRepository repository;

    public WithDatabaseContinuation(CampaignRepository campaignRepository, ApiRequestRunner continuation) {
        super(continuation);
        repository = campaignRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CampaignRepository.withDatabase(repository, null, this);
    }
}
