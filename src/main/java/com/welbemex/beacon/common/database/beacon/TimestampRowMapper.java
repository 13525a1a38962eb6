/*
 * Wraps the update time read by IdMapper into a GetUpdateTime. The Long may be null when the
 * column holds NULL and is passed through unchanged.
 */
package com.welbemex.beacon.common.database.beacon;

import com.welbemex.common.database.GetUpdateTime;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TimestampRowMapper extends Lambda implements Function1 {
    public static final TimestampRowMapper INSTANCE = new TimestampRowMapper(1);

    public TimestampRowMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object value) {
        Long timestampSeconds = (Long) value;
        return new GetUpdateTime(timestampSeconds);
    }
}
