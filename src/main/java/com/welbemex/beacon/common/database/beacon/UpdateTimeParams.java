package com.welbemex.beacon.common.database.beacon;

import driver.SqlPreparedStatement;
import app.function.RowMapper;
import runtime.Checks;
import runtime.FunctionBase;
import unit.UnitValue;

/**
 * Binds the single parameter of the update-time upsert. The row id is fixed at 1 in the SQL.
 */
public final class UpdateTimeParams extends FunctionBase implements RowMapper {
    public final Long timestampSeconds;

    public UpdateTimeParams(Long timestampSeconds) {
        super(1);
        this.timestampSeconds = timestampSeconds;
    }

    @Override
    public final Object invoke(Object statement) {
        SqlPreparedStatement sqlPreparedStatement = (SqlPreparedStatement) statement;
        Checks.checkParameter(sqlPreparedStatement, "$this$execute");
        // A null timestamp is stored as SQL NULL.
        sqlPreparedStatement.bindLong(1, this.timestampSeconds);
        return UnitValue.INSTANCE;
    }
}
