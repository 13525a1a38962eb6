/*
 * Singleton four-argument function that builds a GeofenceTable from an id, latitude, longitude and
 * radius, the shape GeofenceMapper passes to its creator.
 */
package com.welbemex.beacon.common.database.beacon;

import com.welbemex.common.database.GeofenceTable;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GeofenceRowMapper extends Lambda implements Function4 {
    public static final GeofenceRowMapper INSTANCE = new GeofenceRowMapper(4);

    public GeofenceRowMapper(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object serializable) {
        String id = (String) o;
        double lat = ((Number) o1).doubleValue();
        double lng = ((Number) o2).doubleValue();
        // All three reals are unboxed through Number, so a null value throws NullPointerException
        // before the id check below.
        double d = ((Number) serializable).doubleValue();
        Intrinsics.checkNotNullParameter(id, "id");
        return new GeofenceTable(id, lat, lng, d);
    }
}
