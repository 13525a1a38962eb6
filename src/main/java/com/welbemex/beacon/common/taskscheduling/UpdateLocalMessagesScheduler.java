/*
 * Contract for one delayed refresh, with cancel to drop it.
 */
package com.welbemex.beacon.common.taskscheduling;

/**
 * Schedules the background refresh of the local messages.
 */
public interface UpdateLocalMessagesScheduler {
    /**
     * Runs one refresh after delaySeconds.
     */
    void scheduleUpdate(long delaySeconds);

    void cancel();
}
