/*
 * Coroutine frame for a suspended BeaconProximityFilter.limitByDistance call; beacons and
 * savedScanner hold values kept in this frame across the suspension.
 */
package com.welbemex.beacon.common.beacon;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Collection;

public final class BeaconScanContinuation extends ContinuationImpl
{
    public Collection beacons;
    public BeaconProximityFilter savedScanner;
    public int label;
    public Object result;
    public final BeaconProximityFilter scanner;

    public BeaconScanContinuation(BeaconProximityFilter scanner,
            ContinuationImpl beaconProximityFilter)
    {
        super(beaconProximityFilter);
        this.scanner = scanner;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        // Sets the sign bit of label, then calls limitByDistance again with null in place of the
        // input and this frame as its continuation.
        this.label |= 0x80000000;
        return this.scanner.limitByDistance(null, this);
    }
}
