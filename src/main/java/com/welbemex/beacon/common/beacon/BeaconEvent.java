package com.welbemex.beacon.common.beacon;

/**
 * Base of the events a beacon monitor reports: a ranged beacon (RangeEvent) or a region entered
 * or left (MonitorEvent).
 */
public abstract class BeaconEvent {
}
