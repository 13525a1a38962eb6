/*
 * Handles geofence work: the next trigger time for a message, which may be null, scheduling
 * beacons, and cancelling removed geofences.
 */
package com.welbemex.beacon.common.repository;

import com.welbemex.beacon.common.message.Message;

import java.util.ArrayList;
import java.util.Collection;

public interface GeofenceScheduler {
    Long computeNextTrigger(Message message);

    void scheduleBeacons(ArrayList scheduledBeacons);

    void cancelGeofences(Collection removedGeofences);
}
