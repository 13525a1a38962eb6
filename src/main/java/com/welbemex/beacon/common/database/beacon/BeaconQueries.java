package com.welbemex.beacon.common.database.beacon;

import app.cash.sqldelight.Query;
import app.cash.sqldelight.QueryKt;
import app.cash.sqldelight.TransacterImpl;
import app.cash.sqldelight.db.QueryResult;
import app.cash.sqldelight.db.SqlCursor;
import app.cash.sqldelight.db.SqlDriver;
import app.cash.sqldelight.db.SqlPreparedStatement;
import com.welbemex.beacon.common.message.Message.MessageType;
import com.welbemex.beacon.common.message.Message.Trigger.Transition;
import com.welbemex.common.database.BeaconTable;
import com.welbemex.common.database.GeofenceTable;
import com.welbemex.common.database.GetMessagesByBeaconValues;
import com.welbemex.common.database.GetMessagesByGeofenceId;
import com.welbemex.common.database.GetUpdateTime;
import com.welbemex.common.database.MessageTable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Query layer over the beacon database. Each write runs one statement and then calls notifyQueries
 * with the same identifier and the name of the changed table; the driver re-runs the queries whose
 * listeners are registered on that table, so observers re-run.
 */
public final class BeaconQueries extends TransacterImpl implements com.welbemex.common.database.BeaconDatabase {
    public final BeaconDatabase database;
    public final SqlDriver driver;
    public BeaconQueries(BeaconDatabase beaconDatabase, SqlDriver sqlDriver) {
        super(sqlDriver);
        this.database = beaconDatabase;
        this.driver = sqlDriver;
    }

    /**
     * Tells the listeners of the queries that read the given tables that those tables changed.
     */
    private void notifyTables(int identifier, final String... tables) {
        notifyQueries(identifier, emit -> {
            for (String table : tables) {
                emit.invoke(table);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public final void deleteAllMessages() {
        this.driver.execute(1323354705, "DELETE FROM MessageTable", 0, null);
        // Every query that reads MessageTable is notified, including the join queries whose
        // results depend on message rows.
        notifyTables(1323354705, "MessageTable");
    }

    @Override
    public final void deleteAllGeofences() {
        this.driver.execute(705789070, "DELETE FROM GeofenceTable", 0, null);
        // Geofence-by-message queries join GeofenceTable, so they are refreshed.
        notifyTables(705789070, "GeofenceTable");
    }

    @Override
    public final void deleteAllBeacons() {
        this.driver.execute(-869908726, "DELETE FROM BeaconTable", 0, null);
        notifyTables(-869908726, "BeaconTable");
    }

    @Override
    public final void deleteAllMessageBeacons() {
        this.driver.execute(-1307306937, "DELETE FROM MessageBeaconTable", 0, null);
        notifyTables(-1307306937, "MessageBeaconTable");
    }

    @Override
    public final void deleteAllMessageGeofences() {
        this.driver.execute(-1144560221, "DELETE FROM MessageGeofenceTable", 0, null);
        notifyTables(-1144560221, "MessageGeofenceTable");
    }

    @Override
    public final void insertMessageGeofence(String messageId, String geofenceId) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        Intrinsics.checkNotNullParameter(geofenceId, "geofenceId");
        this.driver.execute(140752174, "INSERT OR REPLACE INTO MessageGeofenceTable (messageId, geofenceId) VALUES (?, ?)", 2, new MessageGeofenceParams(messageId, geofenceId));
        // The geofences-by-message and messages-by-geofence queries read MessageGeofenceTable.
        notifyTables(140752174, "MessageGeofenceTable");
    }

    @Override
    public final void insertMessageBeacon(String messageId, String beaconUuid, Long beaconMajorIdentifier, Long beaconMinorIdentifier) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        Intrinsics.checkNotNullParameter(beaconUuid, "beaconUuid");
        this.driver.execute(1711327602, "INSERT OR REPLACE\n    INTO MessageBeaconTable (messageId, beaconUuid, beaconMajorIdentifier, beaconMinorIdentifier)\n    VALUES (?, ?, ?, ?)", 4, new MessageBeaconParams(messageId, beaconUuid, beaconMajorIdentifier, beaconMinorIdentifier));
        notifyTables(1711327602, "MessageBeaconTable");
    }

    @Override
    public final GeofencesByMessageIdQuery getGeofencesByMessageId(String messageId) {
        GeofenceRowMapper geofenceRowMapper = GeofenceRowMapper.INSTANCE;
        Intrinsics.checkNotNullParameter(geofenceRowMapper, "mapper");
        return new GeofencesByMessageIdQuery(messageId, new GeofenceMapper(geofenceRowMapper));
    }

    @Override
    public final void insertGeofence(String id, double latitude, double longitude, double radius) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.driver.execute(-817018663, "INSERT OR REPLACE INTO GeofenceTable (id, latitude, longitude, radius) VALUES (?, ?, ?, ?)", 4, new GeofenceParams(id, latitude, longitude, radius));
        notifyTables(-817018663, "GeofenceTable");
    }

    @Override
    public final MessagesByBeaconValuesQuery getMessagesByBeaconValues(String uuid, Long majorIdentifier, Long minorIdentifier, Long timestampSeconds) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        BeaconValuesMapper beaconValuesMapper = BeaconValuesMapper.INSTANCE;
        Intrinsics.checkNotNullParameter(beaconValuesMapper, "mapper");
        return new MessagesByBeaconValuesQuery(uuid, majorIdentifier, minorIdentifier, timestampSeconds, new MessageBeaconMapper(beaconValuesMapper, this));
    }

    @Override
    public final MessagesByGeofenceIdQuery getMessagesByGeofenceId(String geofenceId, Long timestampSeconds) {
        Intrinsics.checkNotNullParameter(geofenceId, "geofenceId");
        MessageRowMapper messageRowMapper = MessageRowMapper.INSTANCE;
        Intrinsics.checkNotNullParameter(messageRowMapper, "mapper");
        return new MessagesByGeofenceIdQuery(geofenceId, timestampSeconds, new MessagesByGeofenceMapper(messageRowMapper, this));
    }

    @Override
    public final Query<GetUpdateTime> getUpdateTime() {
        TimestampRowMapper timestampRowMapper = TimestampRowMapper.INSTANCE;
        Intrinsics.checkNotNullParameter(timestampRowMapper, "mapper");
        IdMapper idMapper = new IdMapper(timestampRowMapper);
        return QueryKt.Query(1930000068, new String[]{"UpdateTime"}, this.driver, "Campaign.sq", "getUpdateTime", "SELECT UpdateTime.timestampSeconds FROM UpdateTime WHERE id = 1", idMapper);
    }

    @Override
    public final Query<MessageTable> getAllMessages() {
        MessageMapper messageMapper = MessageMapper.INSTANCE;
        Intrinsics.checkNotNullParameter(messageMapper, "mapper");
        AllMessagesMapper allMessagesMapper = new AllMessagesMapper(messageMapper, this);
        return QueryKt.Query(-3859393, new String[]{"MessageTable"}, this.driver, "Campaign.sq", "getAllMessages", "SELECT * FROM MessageTable", allMessagesMapper);
    }

    @Override
    public final void insertBeacon(String uuid, Long majorIdentifier, Long minorIdentifier, double latitude, double longitude) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        this.driver.execute(1795247069, "INSERT OR REPLACE INTO BeaconTable (uuid, majorIdentifier, minorIdentifier, latitude, longitude) VALUES (?, ?, ?, ?, ?)", 5, new BeaconParams(uuid, majorIdentifier, minorIdentifier, latitude, longitude));
        notifyTables(1795247069, "BeaconTable");
    }

    @Override
    public final void insertMessage(String id, MessageType type, Long startTimestampSeconds, Long endTimestampSeconds, Long foregroundOnly, Transition triggerType, Double triggerDistanceMeters, Long minimumRecurringSeconds, String title, String body, String link, String imageUrl, String imageDescription) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        this.driver.execute(1007776654, "INSERT INTO MessageTable (id, type, startTimestampSeconds, endTimestampSeconds, foregroundOnly,\n        triggerType, triggerDistanceMeters, minimumRecurringSeconds, title, body, link, imageUrl,\n        imageDescription)\n    VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 13, new MessageParams(id, this, type, startTimestampSeconds, endTimestampSeconds, foregroundOnly, triggerType, triggerDistanceMeters, minimumRecurringSeconds, title, body, link, imageUrl, imageDescription));
        notifyTables(1007776654, "MessageTable");
    }

    @Override
    public final BeaconsByMessageIdQuery getBeaconsByMessageId(String messageId) {
        BeaconRowMapper beaconRowMapper = BeaconRowMapper.INSTANCE;
        Intrinsics.checkNotNullParameter(beaconRowMapper, "mapper");
        return new BeaconsByMessageIdQuery(messageId, new BeaconMapper(beaconRowMapper));
    }

    @Override
    public final void setUpdateTime(Long timestampSeconds) {
        this.driver.execute(-1590836016, "INSERT OR REPLACE INTO UpdateTime VALUES (1, ?)", 1, new UpdateTimeParams(timestampSeconds));
        // Only the update-time query reads this row.
        notifyTables(-1590836016, "UpdateTime");
    }

    /**
     * Beacons linked to one message, matched on uuid, major and minor.
     */
    public final class BeaconsByMessageIdQuery extends Query<BeaconTable> {
        public final String messageId;

        public BeaconsByMessageIdQuery(String messageId, BeaconMapper beaconMapper) {
            super(beaconMapper);
            this.messageId = messageId;
        }

        @Override
        public final void addListener(Query.Listener listener) {
            BeaconQueries.this.driver.addListener(new String[]{"BeaconTable", "MessageBeaconTable"}, listener);
        }

        @Override
        public final void removeListener(Query.Listener listener) {
            BeaconQueries.this.driver.removeListener(new String[]{"BeaconTable", "MessageBeaconTable"}, listener);
        }

        @Override
        public final <R> QueryResult<R> execute(Function1<? super SqlCursor, ? extends QueryResult<R>> mapper) {
            final class BeaconsByMessageIdBinder extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object statement) {
                    SqlPreparedStatement sqlPreparedStatement = (SqlPreparedStatement) statement;
                    Intrinsics.checkNotNullParameter(sqlPreparedStatement, "$this$executeQuery");
                    sqlPreparedStatement.bindString(1, BeaconsByMessageIdQuery.this.messageId);
                    return Unit.INSTANCE;
                }

                public BeaconsByMessageIdBinder() {
                    super(1);
                }
            }
            // Under SQL's = rule, a beacon or link row with a null major or minor never matches
            // this join.
            return BeaconQueries.this.driver.executeQuery(-1183173046, "SELECT uuid, majorIdentifier, minorIdentifier, latitude, longitude FROM BeaconTable\n    INNER JOIN MessageBeaconTable ON BeaconTable.uuid = MessageBeaconTable.beaconUuid\n        AND BeaconTable.majorIdentifier = MessageBeaconTable.beaconMajorIdentifier\n        AND BeaconTable.minorIdentifier = MessageBeaconTable.beaconMinorIdentifier\n    WHERE MessageBeaconTable.messageId = ?", mapper, 1, new BeaconsByMessageIdBinder());
        }

        @Override
        public final String toString() {
            return "Campaign.sq:getBeaconsByMessageId";
        }
    }

    public final class GeofencesByMessageIdQuery extends Query<GeofenceTable> {
        public final String messageId;

        public GeofencesByMessageIdQuery(String messageId, GeofenceMapper geofenceMapper) {
            super(geofenceMapper);
            this.messageId = messageId;
        }

        @Override
        public final void addListener(Query.Listener listener) {
            BeaconQueries.this.driver.addListener(new String[]{"GeofenceTable", "MessageGeofenceTable"}, listener);
        }

        @Override
        public final void removeListener(Query.Listener listener) {
            BeaconQueries.this.driver.removeListener(new String[]{"GeofenceTable", "MessageGeofenceTable"}, listener);
        }

        @Override
        public final <R> QueryResult<R> execute(Function1<? super SqlCursor, ? extends QueryResult<R>> mapper) {
            final class GeofencesByMessageIdBinder extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object statement) {
                    SqlPreparedStatement sqlPreparedStatement = (SqlPreparedStatement) statement;
                    Intrinsics.checkNotNullParameter(sqlPreparedStatement, "$this$executeQuery");
                    sqlPreparedStatement.bindString(1, GeofencesByMessageIdQuery.this.messageId);
                    return Unit.INSTANCE;
                }

                public GeofencesByMessageIdBinder() {
                    super(1);
                }
            }
            return BeaconQueries.this.driver.executeQuery(-939028474, "SELECT id, latitude, longitude, radius FROM GeofenceTable\n    INNER JOIN MessageGeofenceTable ON GeofenceTable.id = MessageGeofenceTable.geofenceId\n    WHERE MessageGeofenceTable.messageId = ?", mapper, 1, new GeofencesByMessageIdBinder());
        }

        @Override
        public final String toString() {
            return "Campaign.sq:getGeofencesByMessageId";
        }
    }

    /**
     * Messages linked to one beacon and optionally active at a given time.
     */
    public final class MessagesByBeaconValuesQuery extends Query<GetMessagesByBeaconValues> {
        public final String uuid;
        public final Long majorIdentifier;
        public final Long minorIdentifier;
        public final Long timestampSeconds;

        public MessagesByBeaconValuesQuery(String uuid, Long majorIdentifier, Long minorIdentifier, Long timestampSeconds, MessageBeaconMapper messageBeaconMapper) {
            super(messageBeaconMapper);
            Intrinsics.checkNotNullParameter(uuid, "uuid");
            this.uuid = uuid;
            this.majorIdentifier = majorIdentifier;
            this.minorIdentifier = minorIdentifier;
            this.timestampSeconds = timestampSeconds;
        }

        @Override
        public final void addListener(Query.Listener listener) {
            BeaconQueries.this.driver.addListener(new String[]{"MessageTable", "MessageBeaconTable", "BeaconTable"}, listener);
        }

        @Override
        public final void removeListener(Query.Listener listener) {
            BeaconQueries.this.driver.removeListener(new String[]{"MessageTable", "MessageBeaconTable", "BeaconTable"}, listener);
        }

        @Override
        public final <R> QueryResult<R> execute(Function1<? super SqlCursor, ? extends QueryResult<R>> mapper) {
            final class MessagesByBeaconValuesBinder extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object statement) {
                    SqlPreparedStatement sqlPreparedStatement = (SqlPreparedStatement) statement;
                    Intrinsics.checkNotNullParameter(sqlPreparedStatement, "$this$executeQuery");
                    MessagesByBeaconValuesQuery query = MessagesByBeaconValuesQuery.this;
                    sqlPreparedStatement.bindString(1, query.uuid);
                    sqlPreparedStatement.bindLong(2, query.majorIdentifier);
                    sqlPreparedStatement.bindLong(3, query.minorIdentifier);
                    Long timestamp = query.timestampSeconds;
                    sqlPreparedStatement.bindLong(4, timestamp);
                    // The timestamp is bound three times, to fill the null test, the start check
                    // and the end check.
                    sqlPreparedStatement.bindLong(5, timestamp);
                    sqlPreparedStatement.bindLong(6, timestamp);
                    return Unit.INSTANCE;
                }

                public MessagesByBeaconValuesBinder() {
                    super(1);
                }
            }
            // A null identifier only matches with IS, not with =
            return BeaconQueries.this.driver.executeQuery(null,
                    StringsKt.trimMargin("\n    |SELECT * FROM MessageTable\n    |    INNER JOIN MessageBeaconTable ON MessageTable.id = MessageBeaconTable.messageId\n    |    INNER JOIN BeaconTable ON MessageBeaconTable.beaconUuid = BeaconTable.uuid\n    |        AND MessageBeaconTable.beaconMajorIdentifier = BeaconTable.majorIdentifier\n    |        AND MessageBeaconTable.beaconMinorIdentifier = BeaconTable.minorIdentifier\n    |    WHERE BeaconTable.uuid = ? AND BeaconTable.majorIdentifier "
                    + (this.majorIdentifier == null ? "IS" : "=") + " ? AND BeaconTable.minorIdentifier " + (this.minorIdentifier == null ? "IS" : "=")
                    + " ?\n    |            AND (\n    |                -- ?4 is timestamp, so if it's not null, compare to startTimestampSeconds and endTimestampSeconds\n    |                ? IS NULL OR (\n    |                    (MessageTable.startTimestampSeconds IS NULL OR MessageTable.startTimestampSeconds <= ?)\n    |                    AND (MessageTable.endTimestampSeconds IS NULL OR MessageTable.endTimestampSeconds > ?)\n    |                )\n    |            )\n    |    GROUP BY MessageTable.id\n    ", "|"),
                    mapper, 6, new MessagesByBeaconValuesBinder());
        }

        @Override
        public final String toString() {
            return "Campaign.sq:getMessagesByBeaconValues";
        }
    }

    public final class MessagesByGeofenceIdQuery extends Query<GetMessagesByGeofenceId> {
        public final String geofenceId;
        public final Long timestampSeconds;

        public MessagesByGeofenceIdQuery(String geofenceId, Long timestampSeconds, MessagesByGeofenceMapper messagesByGeofenceMapper) {
            super(messagesByGeofenceMapper);
            Intrinsics.checkNotNullParameter(geofenceId, "geofenceId");
            this.geofenceId = geofenceId;
            this.timestampSeconds = timestampSeconds;
        }

        @Override
        public final void addListener(Query.Listener listener) {
            BeaconQueries.this.driver.addListener(new String[]{"MessageTable", "MessageGeofenceTable"}, listener);
        }

        @Override
        public final void removeListener(Query.Listener listener) {
            BeaconQueries.this.driver.removeListener(new String[]{"MessageTable", "MessageGeofenceTable"}, listener);
        }

        @Override
        public final <R> QueryResult<R> execute(Function1<? super SqlCursor, ? extends QueryResult<R>> mapper) {
            final class MessagesByGeofenceIdBinder extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object statement) {
                    SqlPreparedStatement sqlPreparedStatement = (SqlPreparedStatement) statement;
                    Intrinsics.checkNotNullParameter(sqlPreparedStatement, "$this$executeQuery");
                    MessagesByGeofenceIdQuery query = MessagesByGeofenceIdQuery.this;
                    sqlPreparedStatement.bindString(1, query.geofenceId);
                    Long timestamp = query.timestampSeconds;
                    sqlPreparedStatement.bindLong(2, timestamp);
                    sqlPreparedStatement.bindLong(3, timestamp);
                    sqlPreparedStatement.bindLong(4, timestamp);
                    return Unit.INSTANCE;
                }

                public MessagesByGeofenceIdBinder() {
                    super(1);
                }
            }
            // Active window is start inclusive and end exclusive. For example, start 100 and end
            // 200 match timestamps 100 through 199. GROUP BY removes duplicates when a message is
            // linked more than once.
            return BeaconQueries.this.driver.executeQuery(813255148, "SELECT * FROM MessageTable\n    INNER JOIN MessageGeofenceTable ON MessageTable.id = MessageGeofenceTable.messageId\n    WHERE MessageGeofenceTable.geofenceId = ?\n            AND (\n                -- ?2 is timestamp, so if it's not null, compare to startTimestampSeconds and endTimestampSeconds\n                ? IS NULL OR (\n                    (MessageTable.startTimestampSeconds IS NULL OR MessageTable.startTimestampSeconds <= ?)\n                    AND (MessageTable.endTimestampSeconds IS NULL OR MessageTable.endTimestampSeconds > ?)\n                )\n            )\n    GROUP BY MessageTable.id", mapper, 4, new MessagesByGeofenceIdBinder());
        }

        @Override
        public final String toString() {
            return "Campaign.sq:getMessagesByGeofenceId";
        }
    }
}
