/*
 * Two states of the proximity host, which starts in STOPPED.
 */
package com.welbemex.beacon;

public enum ProximityState {
    RUNNING_IN_BACKGROUND,
    STOPPED;

    private ProximityState() {
    }
}
