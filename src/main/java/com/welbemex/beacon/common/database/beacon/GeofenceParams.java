/*
 * Binds a geofence's id, latitude, longitude and radius onto the INSERT OR REPLACE into
 * GeofenceTable that updateGeofence runs.
 */
package com.welbemex.beacon.common.database.beacon;

import com.squareup.sqldelight.db.SqlPreparedStatement;
import app.function.RowMapper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class GeofenceParams extends Lambda implements Function1 {
    public final String id;
    public final double latitude;
    public final double longitude;
    public final double radius;

    public GeofenceParams(String id, double latitude, double longitude, double radius) {
        super(1);
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    /**
     * Slots 1 to 4 match the column order id, latitude, longitude, radius in that SQL. The
     * coordinates and radius are primitives, so none of them can be bound as NULL.
     */
    @Override
    public final Object invoke(Object statement) {
        SqlPreparedStatement sqlPreparedStatement = (SqlPreparedStatement) statement;
        Intrinsics.checkNotNullParameter(sqlPreparedStatement, "$this$execute");
        sqlPreparedStatement.bindString(1, this.id);
        sqlPreparedStatement.bindDouble(2, this.latitude);
        sqlPreparedStatement.bindDouble(3, this.longitude);
        sqlPreparedStatement.bindDouble(4, this.radius);
        return Unit.INSTANCE;
    }
}
