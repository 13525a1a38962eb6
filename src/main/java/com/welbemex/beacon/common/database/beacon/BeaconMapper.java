/*
 * Turns one cursor row of the five beacon columns into the creator's result: uuid and both
 * coordinates must be non-null, while the major and minor identifiers may be null.
 */
package com.welbemex.beacon.common.database.beacon;

import com.squareup.sqldelight.db.SqlCursor;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/* Reads the 5 beacon columns of a cursor row and hands them to the creator. */
public final class BeaconMapper extends Lambda implements Function1 {
    public final Function5 $creator;

    public BeaconMapper(Function5 function5) {
        super(1);
        this.$creator = function5;
    }

    @Override
    public final Object invoke(Object o) {
        SqlCursor sqlCursor = (SqlCursor) o;
        Intrinsics.checkNotNullParameter(sqlCursor, "cursor");
        String string = sqlCursor.getString(0);
        Intrinsics.checkNotNull(string);
        Function5 function5 = this.$creator;
        Long l = sqlCursor.getLong(1);
        Long l2 = sqlCursor.getLong(2);
        Double d = sqlCursor.getDouble(3);
        // Coordinates are checked here because BeaconRowMapper, a matching creator, unboxes them
        // without a null check of its own.
        Intrinsics.checkNotNull(d);
        Double d2 = sqlCursor.getDouble(4);
        Intrinsics.checkNotNull(d2);
        return function5.invoke(string, l, l2, d, d2);
    }
}
