package com.welbemex.beacon.common.database.beacon;

import com.welbemex.common.database.GetUpdateTime;
import app.function.RowMapper;
import runtime.FunctionBase;

/**
 * Wraps the update-time value in GetUpdateTime. A null stays null inside the result.
 */
public final class TimestampRowMapper extends FunctionBase implements RowMapper {
    public static final TimestampRowMapper INSTANCE = new TimestampRowMapper(1);

    public TimestampRowMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object value) {
        Long timestampSeconds = (Long) value;
        return new GetUpdateTime(timestampSeconds);
    }
}
