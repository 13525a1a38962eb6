/*
 * Binds the four values of a message-to-beacon link for the INSERT OR REPLACE into
 * MessageBeaconTable that insertGeofence runs.
 */
package com.welbemex.beacon.common.database.beacon;

import com.squareup.sqldelight.db.SqlPreparedStatement;
import app.function.RowMapper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class MessageBeaconParams extends Lambda implements Function1 {
    public final Long beaconMajorIdentifier;
    public final Long beaconMinorIdentifier;
    public final String beaconUuid;
    public final String messageId;

    public MessageBeaconParams(String messageId, String beaconUuid, Long beaconMajorIdentifier, Long beaconMinorIdentifier) {
        super(1);
        this.messageId = messageId;
        this.beaconUuid = beaconUuid;
        this.beaconMajorIdentifier = beaconMajorIdentifier;
        this.beaconMinorIdentifier = beaconMinorIdentifier;
    }

    /**
     * The order is messageId, beaconUuid, major, minor, as in that column list. Major and minor
     * may be null and are then stored as NULL; the joins in BeaconQueries compare them with IS, so
     * such a link still matches a beacon whose identifier is also NULL.
     */
    @Override
    public final Object invoke(Object statement) {
        SqlPreparedStatement sqlPreparedStatement = (SqlPreparedStatement) statement;
        Intrinsics.checkNotNullParameter(sqlPreparedStatement, "$this$execute");
        sqlPreparedStatement.bindString(1, this.messageId);
        sqlPreparedStatement.bindString(2, this.beaconUuid);
        sqlPreparedStatement.bindLong(3, this.beaconMajorIdentifier);
        sqlPreparedStatement.bindLong(4, this.beaconMinorIdentifier);
        return Unit.INSTANCE;
    }
}
