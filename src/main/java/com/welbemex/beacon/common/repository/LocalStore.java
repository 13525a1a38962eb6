/*
 * Suspending store operations: clear expired data, mark a message shown at a time in seconds, and
 * record a scanned beacon with its timestamp.
 */
package com.welbemex.beacon.common.repository;

import com.welbemex.beacon.common.beacon.Beacon;

import continuations.ApiRequestRunner;

public interface LocalStore {
    Object clearExpired(ApiRequestRunner continuation);

    Object markShown(String id, Long timestampOfDisplaySeconds, ApiRequestRunner continuation);

    Object recordBeaconEvent(Beacon beacon, Long scanTimestampSeconds, ApiRequestRunner continuation);
}
