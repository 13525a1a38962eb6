/*
 * Wraps one nullable timestamp as a value. equals and hashCode go only by timestampSeconds, with
 * null hashing to 0, and toString prints a margin-trimmed block that begins with "GetUpdateTime
 * [".
 */
package com.welbemex.common.database;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class GetUpdateTime {
    public final Long timestampSeconds;

    public GetUpdateTime(Long timestampSeconds) {
        this.timestampSeconds = timestampSeconds;
    }

    @Override
    public final String toString() {
        return StringsKt.trimMargin("\n  |GetUpdateTime [\n  |  timestampSeconds: " + this.timestampSeconds + "\n  |]\n  ", "|");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetUpdateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timestampSeconds, ((GetUpdateTime) obj).timestampSeconds)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Long timestamp = this.timestampSeconds;
        // Long.hashCode XORs the value's two 32-bit halves, so 5 hashes to 5 and a null timestamp
        // hashes to 0.
        return timestamp == null ? 0 : timestamp.hashCode();
    }
}
