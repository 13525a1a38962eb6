/*
 * Holds one immutable snapshot of beacon scanning settings as fourteen public final fields, set
 * once in the constructor and never changed. The no-argument constructor fills them from
 * DefaultSettings and fixed literals. equals, hashCode and toString all walk the same fields in
 * declaration order, so a new field must be added to all four methods and to the full constructor
 * to keep equality and hashing consistent.
 */
package app.beacon;

import distance.DistanceCalculatorFactory;
import filter.RssiFilter;
import hashing.IntHash;
import hashutil.HashUtils;

public final class AppliedSettings {
    public final boolean debug;

    public final boolean regionStatePersistenceEnabled;

    public final boolean hardwareEqualityEnforced;

    public final ScanPeriods scanPeriods;

    public final int regionExitPeriodMillis;

    public final boolean useTrackingCache;

    public final int maxTrackingAgeMillis;

    public final boolean manifestCheckingDisabled;

    public final BeaconSimulator beaconSimulator;

    /**
     * The only reference field the constructor does not null-check; equals compares it through
     * areEqual and hashCode maps null to 0, so a null filter class is accepted throughout.
     */
    public final Class<RssiFilter> rssiFilterImplClass;

    /**
     * Null-checked in the constructor, so an absent URL must be passed as a string rather than
     * null; the no-argument constructor passes the empty string.
     */
    public final String distanceModelUpdateUrl;

    public final DistanceCalculatorFactory distanceCalculatorFactory;

    public final ScanStrategy scanStrategy;

    public final boolean longScanForcingEnabled;

    public AppliedSettings(boolean debug, boolean regionStatePersistenceEnabled, boolean hardwareEqualityEnforced, ScanPeriods scanPeriods, int regionExitPeriodMillis, boolean useTrackingCache, int maxTrackingAgeMillis, boolean manifestCheckingDisabled, BeaconSimulator beaconSimulator, Class<RssiFilter> rssiFilterImplClass, String distanceModelUpdateUrl, DistanceCalculatorFactory distanceCalculatorFactory, ScanStrategy scanStrategy, boolean longScanForcingEnabled) {
        // Five of the six reference parameters are rejected when null, before any field is
        // assigned; rssiFilterImplClass is not checked.
        intrinsics.Checks.checkNotNullParameter(scanPeriods, "scanPeriods");
        intrinsics.Checks.checkNotNullParameter(beaconSimulator, "beaconSimulator");
        intrinsics.Checks.checkNotNullParameter(distanceModelUpdateUrl, "distanceModelUpdateUrl");
        intrinsics.Checks.checkNotNullParameter(distanceCalculatorFactory, "distanceCalculatorFactory");
        intrinsics.Checks.checkNotNullParameter(scanStrategy, "scanStrategy");
        this.debug = debug;
        this.regionStatePersistenceEnabled = regionStatePersistenceEnabled;
        this.hardwareEqualityEnforced = hardwareEqualityEnforced;
        this.scanPeriods = scanPeriods;
        this.regionExitPeriodMillis = regionExitPeriodMillis;
        this.useTrackingCache = useTrackingCache;
        this.maxTrackingAgeMillis = maxTrackingAgeMillis;
        this.manifestCheckingDisabled = manifestCheckingDisabled;
        this.beaconSimulator = beaconSimulator;
        this.rssiFilterImplClass = rssiFilterImplClass;
        this.distanceModelUpdateUrl = distanceModelUpdateUrl;
        this.distanceCalculatorFactory = distanceCalculatorFactory;
        this.scanStrategy = scanStrategy;
        this.longScanForcingEnabled = longScanForcingEnabled;
    }

    public AppliedSettings() {
        // Defaults are debug off, region state persistence on, hardware equality off, a 30000 ms
        // region exit period, tracking cache on, a 10000 ms tracking age, manifest checking left
        // enabled, an empty update URL and long-scan forcing off. The scan strategy goes through
        // copy() rather than sharing DefaultSettings.scanStrategy, while the other defaults are
        // referenced directly.
        this(false, true, false, DefaultSettings.scanPeriods, 30000, true, 10000, false, DefaultSettings.beaconSimulator, DefaultSettings.rssiFilterClass, "", DefaultSettings.distanceCalculatorFactory, DefaultSettings.scanStrategy.copy(), false);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AppliedSettings)) {
            return false;
        } else {
            // Fields are compared in declaration order and the first mismatch returns false;
            // primitives use != and references go through areEqual.
            final AppliedSettings rhs = (AppliedSettings) other;
            if (this.debug != rhs.debug) {
                return false;
            } else if (this.regionStatePersistenceEnabled != rhs.regionStatePersistenceEnabled) {
                return false;
            } else if (this.hardwareEqualityEnforced != rhs.hardwareEqualityEnforced) {
                return false;
            } else if (!intrinsics.Checks.areEqual(this.scanPeriods, rhs.scanPeriods)) {
                return false;
            } else if (this.regionExitPeriodMillis != rhs.regionExitPeriodMillis) {
                return false;
            } else if (this.useTrackingCache != rhs.useTrackingCache) {
                return false;
            } else if (this.maxTrackingAgeMillis != rhs.maxTrackingAgeMillis) {
                return false;
            } else if (this.manifestCheckingDisabled != rhs.manifestCheckingDisabled) {
                return false;
            } else if (!intrinsics.Checks.areEqual(this.beaconSimulator, rhs.beaconSimulator)) {
                return false;
            } else if (!intrinsics.Checks.areEqual(this.rssiFilterImplClass, rhs.rssiFilterImplClass)) {
                return false;
            } else if (!intrinsics.Checks.areEqual(this.distanceModelUpdateUrl, rhs.distanceModelUpdateUrl)) {
                return false;
            } else if (!intrinsics.Checks.areEqual(this.distanceCalculatorFactory, rhs.distanceCalculatorFactory)) {
                return false;
            } else if (!intrinsics.Checks.areEqual(this.scanStrategy, rhs.scanStrategy)) {
                return false;
            } else {
                // Reached only when the other thirteen fields match, so this last comparison
                // decides the result.
                return this.longScanForcingEnabled == rhs.longScanForcingEnabled;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Folds fields in declaration order as result = (result + fieldHash) * 31, with booleans
        // counting as 1 or 0; for example debug=true gives 1*31=31, and
        // regionStatePersistenceEnabled=true then gives (31+1)*31=992.
        int result = (this.debug ? 1 : 0) * 31;
        result = (result + (this.regionStatePersistenceEnabled ? 1 : 0)) * 31;
        result = (result + (this.hardwareEqualityEnforced ? 1 : 0)) * 31;
        result = (this.scanPeriods.hashCode() + result) * 31;
        // The two int fields go through IntHash.combine with the running result and the multiplier
        // 31 instead of the inline pattern.
        result = IntHash.combine(this.regionExitPeriodMillis, result, 31);
        result = (result + (this.useTrackingCache ? 1 : 0)) * 31;
        result = IntHash.combine(this.maxTrackingAgeMillis, result, 31);
        result = (result + (this.manifestCheckingDisabled ? 1 : 0)) * 31;
        result = (this.beaconSimulator.hashCode() + result) * 31;
        // A null rssiFilterImplClass contributes 0; the URL string is then mixed in by
        // HashUtils.combine with the multiplier 31.
        result = HashUtils.combine((result + (this.rssiFilterImplClass == null ? 0 : this.rssiFilterImplClass.hashCode())) * 31, 31, this.distanceModelUpdateUrl);
        result = (this.distanceCalculatorFactory.hashCode() + result) * 31;
        result = (this.scanStrategy.hashCode() + result) * 31;
        // The last field is added without a trailing multiply.
        return result + (this.longScanForcingEnabled ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Lists every field as name=value in declaration order; a null filter class prints as
        // null.
        return "AppliedSettings(debug=" + this.debug + ", regionStatePersistenceEnabled=" + this.regionStatePersistenceEnabled + ", hardwareEqualityEnforced=" + this.hardwareEqualityEnforced + ", scanPeriods=" + this.scanPeriods + ", regionExitPeriodMillis=" + this.regionExitPeriodMillis + ", useTrackingCache=" + this.useTrackingCache + ", maxTrackingAgeMillis=" + this.maxTrackingAgeMillis + ", manifestCheckingDisabled=" + this.manifestCheckingDisabled + ", beaconSimulator=" + this.beaconSimulator + ", rssiFilterImplClass=" + this.rssiFilterImplClass + ", distanceModelUpdateUrl=" + this.distanceModelUpdateUrl + ", distanceCalculatorFactory=" + this.distanceCalculatorFactory + ", scanStrategy=" + this.scanStrategy + ", longScanForcingEnabled=" + this.longScanForcingEnabled + ")";
    }
}
