/*
 * Holds one beacon row as an immutable value: a required uuid, optional major and minor
 * identifiers, and a coordinate pair. equals and hashCode use the same five fields and the same
 * null and double rules, so equal rows hash alike and work as map keys. toString renders the row
 * as a multi-line block.
 */
package com.welbemex.common.database;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class BeaconTable {
    public final double latitude;
    public final double longitude;
    public final Long majorIdentifier;
    public final Long minorIdentifier;
    public final String uuid;

    public BeaconTable(String uuid, Long majorIdentifier, Long minorIdentifier, double latitude, double longitude) {
        // A null uuid throws here, which lets hashCode call uuid.hashCode without a null check.
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        this.uuid = uuid;
        this.majorIdentifier = majorIdentifier;
        this.minorIdentifier = minorIdentifier;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final String toString() {
        // trimMargin strips each line up to and including its bar and drops the blank first and
        // last lines, so the text starts with "BeaconTable [" and each field line keeps two
        // leading spaces.
        return StringsKt.trimMargin("\n  |BeaconTable [\n  |  uuid: " + this.uuid + "\n  |  majorIdentifier: " + this.majorIdentifier + "\n  |  minorIdentifier: "
                + this.minorIdentifier + "\n  |  latitude: " + this.latitude + "\n  |  longitude: " + this.longitude + "\n  |]\n  ", "|");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BeaconTable)) {
            return false;
        }
        BeaconTable beaconTable = (BeaconTable) obj;
        if (!Intrinsics.areEqual(this.uuid, beaconTable.uuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.majorIdentifier, beaconTable.majorIdentifier)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.minorIdentifier, beaconTable.minorIdentifier)) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which is the
        // same split that Double.hashCode makes.
        if (Double.compare(this.latitude, beaconTable.latitude) != 0 || Double.compare(this.longitude, beaconTable.longitude) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int uuidHash = this.uuid.hashCode() * 31;
        Long major = this.majorIdentifier;
        int minorHash = 0;
        int majorHash = (uuidHash + (major == null ? 0 : major.hashCode())) * 31;
        Long minor = this.minorIdentifier;
        if (minor != null) {
            minorHash = minor.hashCode();
        }
        // Example: uuid "a" (hash 97), null identifiers and both coordinates 0.0 give 97 × 31^4 =
        // 89581537.
        return Double.hashCode(this.longitude) + ((Double.hashCode(this.latitude) + ((majorHash + minorHash) * 31)) * 31);
    }
}
