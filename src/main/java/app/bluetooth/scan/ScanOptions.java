package app.bluetooth.scan;

import beacon.BeaconFilter;

/**
 * Immutable pair of an enabled flag and a BeaconFilter, both fixed at construction.
 */
public final class ScanOptions {

    public final boolean enabled;
    public final BeaconFilter filter;

    public ScanOptions(boolean enabled, BeaconFilter filter) {
        this.enabled = enabled;
        this.filter = filter;
    }

}
