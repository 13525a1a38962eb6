/*
 * Binds a message id and a geofence id for the INSERT OR REPLACE into MessageGeofenceTable that
 * markMessageRead runs.
 */
package com.welbemex.beacon.common.database.beacon;

import com.squareup.sqldelight.db.SqlPreparedStatement;
import app.function.RowMapper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class MessageGeofenceParams extends Lambda implements Function1 {
    public final String geofenceId;
    public final String messageId;

    public MessageGeofenceParams(String messageId, String geofenceId) {
        super(1);
        this.messageId = messageId;
        this.geofenceId = geofenceId;
    }

    /**
     * messageId goes to slot 1 and geofenceId to slot 2, matching the column list. markMessageRead
     * has already rejected null for both.
     */
    @Override
    public final Object invoke(Object statement) {
        SqlPreparedStatement sqlPreparedStatement = (SqlPreparedStatement) statement;
        Intrinsics.checkNotNullParameter(sqlPreparedStatement, "$this$execute");
        sqlPreparedStatement.bindString(1, this.messageId);
        sqlPreparedStatement.bindString(2, this.geofenceId);
        return Unit.INSTANCE;
    }
}
