/*
 * Adapts a cursor row to a one-argument mapper by reading column 0 as a Long; observeBeacons pairs
 * it with TimestampRowMapper.
 */
package com.welbemex.beacon.common.database.beacon;

import com.squareup.sqldelight.db.SqlCursor;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IdMapper extends Lambda implements Function1 {
    public final Function1 mapper;

    public IdMapper(Function1 rowMapper) {
        super(1);
        this.mapper = rowMapper;
    }

    @Override
    public final Object invoke(Object cursor) {
        SqlCursor sqlCursor = (SqlCursor) cursor;
        Intrinsics.checkNotNullParameter(sqlCursor, "cursor");
        // For observeBeacons, column 0 is the only selected column, UpdateTime.timestampSeconds.
        Long timestampSeconds = sqlCursor.getLong(0);
        return this.mapper.invoke(timestampSeconds);
    }
}
