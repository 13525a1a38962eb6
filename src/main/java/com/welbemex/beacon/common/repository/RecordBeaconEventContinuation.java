/*
 * Keeps the repository, the beacon, its timestamp and a step label while recordBeaconEvent is
 * suspended.
 */
package com.welbemex.beacon.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.welbemex.beacon.common.beacon.Beacon;


// Suspension state for CachingCampaignDataRepository.recordBeaconEvent.
public final class RecordBeaconEventContinuation extends ContinuationImpl {
    public CachingCampaignDataRepository savedRepository;
    public int label;
    public Object result;
    public final CachingCampaignDataRepository repository;
    public Beacon beacon;
    public Long timestamp;

    public RecordBeaconEventContinuation(CachingCampaignDataRepository cachingCampaignDataRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = cachingCampaignDataRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Before this call the result is stored and the label's sign bit is set. recordBeaconEvent
        // then gets a null beacon and a null timestamp, with this object as the continuation.
        return this.repository.recordBeaconEvent(null, null, this);
    }
}
