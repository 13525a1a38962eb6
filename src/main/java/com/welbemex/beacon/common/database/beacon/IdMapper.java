package com.welbemex.beacon.common.database.beacon;

import driver.SqlCursor;
import app.function.RowMapper;
import runtime.Checks;
import runtime.FunctionBase;

/**
 * Reads column 0 of the update-time query and hands it to the wrapped mapper. The value may be
 * null.
 */
public final class IdMapper extends FunctionBase implements RowMapper {
    public final RowMapper mapper;

    public IdMapper(RowMapper rowMapper) {
        super(1);
        this.mapper = rowMapper;
    }

    @Override
    public final Object invoke(Object cursor) {
        SqlCursor sqlCursor = (SqlCursor) cursor;
        Checks.checkParameter(sqlCursor, "cursor");
        Long timestampSeconds = sqlCursor.getLong(0);
        return this.mapper.invoke(timestampSeconds);
    }
}
