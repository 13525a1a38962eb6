package com.welbemex.beacon.common.database.beacon;

import driver.SqlPreparedStatement;
import app.function.RowMapper;
import runtime.Checks;
import runtime.FunctionBase;
import unit.UnitValue;

/**
 * Binds the message-to-geofence link. The message id comes first, matching the INSERT column
 * order.
 */
public final class MessageGeofenceParams extends FunctionBase implements RowMapper {
    public final String geofenceId;
    public final String messageId;

    public MessageGeofenceParams(String messageId, String geofenceId) {
        super(1);
        this.messageId = messageId;
        this.geofenceId = geofenceId;
    }

    @Override
    public final Object invoke(Object statement) {
        SqlPreparedStatement sqlPreparedStatement = (SqlPreparedStatement) statement;
        Checks.checkParameter(sqlPreparedStatement, "$this$execute");
        sqlPreparedStatement.bindString(1, this.messageId);
        sqlPreparedStatement.bindString(2, this.geofenceId);
        return UnitValue.INSTANCE;
    }
}
