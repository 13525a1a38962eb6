/*
 * Singleton five-argument function that builds a BeaconTable from already-read column values, the
 * shape BeaconMapper passes to its creator.
 */
package com.welbemex.beacon.common.database.beacon;

import com.welbemex.common.database.BeaconTable;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BeaconRowMapper extends Lambda implements Function5 {
    public static final BeaconRowMapper INSTANCE = new BeaconRowMapper(5);

    public BeaconRowMapper(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3, Object serializable) {
        String uuid = (String) o;
        Long l = (Long) o1;
        Long l2 = (Long) o2;
        // Coordinates are unboxed through Number, so a null latitude or longitude throws
        // NullPointerException here; the identifiers stay boxed and may be null.
        double lat = ((Number) o3).doubleValue();
        double lng = ((Number) serializable).doubleValue();
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        return new BeaconTable(uuid, l, l2, lat, lng);
    }
}
