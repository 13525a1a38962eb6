/*
 * Binds one beacon row's five values onto a prepared statement for the INSERT OR REPLACE into
 * BeaconTable that insertBeacon runs. BeaconQueries builds one instance per call and hands it to
 * the driver as the binder.
 */
package com.welbemex.beacon.common.database.beacon;

import com.squareup.sqldelight.db.SqlPreparedStatement;
import app.function.RowMapper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class BeaconParams extends Lambda implements Function1 {
    public final Long majorIdentifier;
    public final Long minorIdentifier;
    public final double latitude;
    public final double longitude;
    public final String uuid;

    public BeaconParams(String uuid, Long majorIdentifier, Long minorIdentifier, double latitude, double longitude) {
        super(1);
        this.uuid = uuid;
        this.majorIdentifier = majorIdentifier;
        this.minorIdentifier = minorIdentifier;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Positions follow the column list uuid, major, minor, latitude, longitude of insertBeacon's
     * SQL, not the field order here. A null major or minor is bound as SQL NULL.
     */
    @Override
    public final Object invoke(Object statement) {
        SqlPreparedStatement sqlPreparedStatement = (SqlPreparedStatement) statement;
        Intrinsics.checkNotNullParameter(sqlPreparedStatement, "$this$execute");
        sqlPreparedStatement.bindString(1, this.uuid);
        sqlPreparedStatement.bindLong(2, this.majorIdentifier);
        sqlPreparedStatement.bindLong(3, this.minorIdentifier);
        sqlPreparedStatement.bindDouble(4, this.latitude);
        sqlPreparedStatement.bindDouble(5, this.longitude);
        return Unit.INSTANCE;
    }
}
