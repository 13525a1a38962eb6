/*
 * Turns one cursor row of the four geofence columns, id then three reals in the GeofenceTable
 * order of latitude, longitude and radius, into the creator's result.
 */
package com.welbemex.beacon.common.database.beacon;

import com.squareup.sqldelight.db.SqlCursor;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/* Reads the 4 geofence columns of a cursor row and hands them to the creator. */
public final class GeofenceMapper extends Lambda implements Function1 {
    public final Function4 $creator;

    public GeofenceMapper(Function4 function4) {
        super(1);
        this.$creator = function4;
    }

    @Override
    public final Object invoke(Object o) {
        SqlCursor sqlCursor = (SqlCursor) o;
        Intrinsics.checkNotNullParameter(sqlCursor, "cursor");
        String string = sqlCursor.getString(0);
        Intrinsics.checkNotNull(string);
        Function4 function4 = this.$creator;
        Double d = sqlCursor.getDouble(1);
        // Each of the three reals is declared NOT NULL and is checked, so the creator always
        // receives boxed non-null Doubles.
        Intrinsics.checkNotNull(d);
        Double d2 = sqlCursor.getDouble(2);
        Intrinsics.checkNotNull(d2);
        Double d3 = sqlCursor.getDouble(3);
        Intrinsics.checkNotNull(d3);
        return function4.invoke(string, d, d2, d3);
    }
}
