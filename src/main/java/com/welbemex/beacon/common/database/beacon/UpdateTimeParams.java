/*
 * Binds the single timestamp for deleteMessagesOlderThan's INSERT OR REPLACE INTO UpdateTime
 * VALUES (1, ?), whose id is fixed in the SQL.
 */
package com.welbemex.beacon.common.database.beacon;

import com.squareup.sqldelight.db.SqlPreparedStatement;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class UpdateTimeParams extends Lambda implements Function1 {
    public final Long timestampSeconds;

    public UpdateTimeParams(Long timestampSeconds) {
        super(1);
        this.timestampSeconds = timestampSeconds;
    }

    @Override
    public final Object invoke(Object statement) {
        SqlPreparedStatement sqlPreparedStatement = (SqlPreparedStatement) statement;
        Intrinsics.checkNotNullParameter(sqlPreparedStatement, "$this$execute");
        // Only slot 1 exists, and a null timestamp is stored as NULL. Each write targets the row
        // with id 1, the one observeBeacons reads.
        sqlPreparedStatement.bindLong(1, this.timestampSeconds);
        return Unit.INSTANCE;
    }
}
