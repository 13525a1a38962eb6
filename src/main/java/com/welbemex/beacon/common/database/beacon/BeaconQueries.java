/*
 * Runs the SQL for beacons, geofences, messages, their link tables and a stored update time
 * through one SqlDriver, and keeps the reactive queries over that data current. Each write binds
 * its arguments with a small Params lambda and executes. It then calls notifyQueries with a lambda
 * that gathers the listener lists of the reads the change may affect. Each read returns a Query
 * that registers in one of the nine CopyOnWriteArrayList fields and reruns its SQL whenever it is
 * executed. Those lists are the only state shared between writes and reads.
 */
package com.welbemex.beacon.common.database.beacon;

import kotlin.collections.CollectionsKt;
import com.welbemex.beacon.common.message.Message.MessageType;
import com.welbemex.beacon.common.message.Message.Trigger.Transition;
import com.welbemex.common.database.GeofenceTable;
import com.welbemex.common.database.GetMessagesByBeaconValues;
import com.welbemex.common.database.GetMessagesByGeofenceId;
import com.squareup.sqldelight.db.SqlCursor;
import com.squareup.sqldelight.db.SqlDriver;
import com.squareup.sqldelight.db.SqlPreparedStatement;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.function.RowMapper;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.QueryKt;
import com.welbemex.common.database.BeaconTable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import com.squareup.sqldelight.TransacterImpl;
import kotlin.Unit;

/**
 * TransacterImpl supplies notifyQueries. Inside a transaction it defers refreshing the listed
 * queries until that transaction ends; outside one, they are told at once.
 */
public final class BeaconQueries extends TransacterImpl implements com.welbemex.common.database.BeaconDatabase {
    /**
     * Every notification lambda reads the listener lists as database.beaconQueries, not as this.
     * Refreshes therefore reach queries created by this object only while that reference points
     * back to it.
     */
    public final BeaconDatabase database;
    public final SqlDriver driver;
    /**
     * Each list collects the Query objects of one kind of read, handed to the Query constructor.
     * CopyOnWriteArrayList lets a notification iterate a snapshot while queries are added or
     * removed on other threads.
     */
    public final CopyOnWriteArrayList updateTimeListeners;
    public final CopyOnWriteArrayList messageTableListeners;
    public final CopyOnWriteArrayList allMessagesListeners;
    public final CopyOnWriteArrayList beaconTableListeners;
    public final CopyOnWriteArrayList geofenceTableListeners;
    public final CopyOnWriteArrayList beaconListeners;
    public final CopyOnWriteArrayList geofenceListeners;
    public final CopyOnWriteArrayList messageBeaconListeners;
    public final CopyOnWriteArrayList messageGeofenceListeners;

    public BeaconQueries(BeaconDatabase beaconDatabase, SqlDriver sqlDriver) {
        super(sqlDriver);
        this.database = beaconDatabase;
        this.driver = sqlDriver;
        this.updateTimeListeners = new CopyOnWriteArrayList();
        this.messageTableListeners = new CopyOnWriteArrayList();
        this.allMessagesListeners = new CopyOnWriteArrayList();
        this.beaconTableListeners = new CopyOnWriteArrayList();
        this.geofenceTableListeners = new CopyOnWriteArrayList();
        this.beaconListeners = new CopyOnWriteArrayList();
        this.geofenceListeners = new CopyOnWriteArrayList();
        this.messageBeaconListeners = new CopyOnWriteArrayList();
        this.messageGeofenceListeners = new CopyOnWriteArrayList();
    }

    @Override
    public final void clearExpired() {
        // Deletes every row of MessageTable: there is no WHERE clause and no argument, so the
        // binder is null. Link rows in MessageBeaconTable and MessageGeofenceTable are not
        // touched.
        this.driver.execute(1323354705, "DELETE FROM MessageTable", 0, null);
        // Listeners of the queries that read the changed table
        final class MessageDeleteQueries extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                BeaconDatabase beaconDatabase = BeaconQueries.this.database;
                BeaconQueries queries = beaconDatabase.beaconQueries;
                // CollectionsKt.plus returns a new list on each call, so the six lists are
                // concatenated into a fresh one per notification without altering the fields.
                List list = CollectionsKt.plus(CollectionsKt.plus(queries.messageBeaconListeners, queries.beaconListeners), beaconDatabase.beaconQueries.messageTableListeners);
                BeaconQueries sameQueries = beaconDatabase.beaconQueries;
                return CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(list, sameQueries.geofenceListeners), sameQueries.allMessagesListeners), sameQueries.messageGeofenceListeners);
            }

            public MessageDeleteQueries() {
                super(0);
            }
        }
        // The same integer is passed to execute and to notifyQueries, tying this notification to
        // this statement.
        notifyQueries(1323354705, new MessageDeleteQueries());
    }

    @Override
    public final void clearAll() {
        // Deletes every GeofenceTable row. MessageGeofenceTable keeps its links, which then match
        // no geofence in the inner join of GeofencesByMessageIdQuery.
        this.driver.execute(705789070, "DELETE FROM GeofenceTable", 0, null);
        final class GeofenceDeleteQueries extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                BeaconDatabase beaconDatabase = BeaconQueries.this.database;
                BeaconQueries queries = beaconDatabase.beaconQueries;
                // Only the geofence-related lists are gathered, so message and beacon reads are
                // not refreshed by this delete.
                return CollectionsKt.plus(CollectionsKt.plus(queries.geofenceTableListeners, queries.geofenceListeners), beaconDatabase.beaconQueries.messageGeofenceListeners);
            }

            public GeofenceDeleteQueries() {
                super(0);
            }
        }
        notifyQueries(705789070, new GeofenceDeleteQueries());
    }

    @Override
    public final void vacuum() {
        // Deletes every BeaconTable row. MessageBeaconTable links stay but find no beacon in the
        // joins afterwards, so both beacon reads are refreshed.
        this.driver.execute(-869908726, "DELETE FROM BeaconTable", 0, null);
        final class BeaconDeleteQueries extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                BeaconDatabase beaconDatabase = BeaconQueries.this.database;
                BeaconQueries queries = beaconDatabase.beaconQueries;
                return CollectionsKt.plus(CollectionsKt.plus(queries.messageBeaconListeners, queries.beaconListeners), beaconDatabase.beaconQueries.beaconTableListeners);
            }

            public BeaconDeleteQueries() {
                super(0);
            }
        }
        notifyQueries(-869908726, new BeaconDeleteQueries());
    }

    @Override
    public final void markMessageRead(String messageId, String geofenceId) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        Intrinsics.checkNotNullParameter(geofenceId, "geofenceId");
        // Writes a message-to-geofence link. INSERT OR REPLACE replaces a conflicting row instead
        // of failing, so repeating the call with the same pair raises no error.
        this.driver.execute(140752174, "INSERT OR REPLACE INTO MessageGeofenceTable (messageId, geofenceId) VALUES (?, ?)", 2, new MessageGeofenceParams(messageId, geofenceId));
        final class MessageGeofenceInsertQueries extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                BeaconQueries queries = BeaconQueries.this.database.beaconQueries;
                // Of the reads here, only the geofences-by-message and messages-by-geofence
                // queries join MessageGeofenceTable, so only those two lists are refreshed.
                return CollectionsKt.plus(queries.geofenceListeners, queries.messageGeofenceListeners);
            }

            public MessageGeofenceInsertQueries() {
                super(0);
            }
        }
        notifyQueries(140752174, new MessageGeofenceInsertQueries());
    }

    @Override
    public final void insertGeofence(String messageId, String beaconUuid, Long beaconMajorIdentifier, Long beaconMinorIdentifier) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        Intrinsics.checkNotNullParameter(beaconUuid, "beaconUuid");
        // Writes a link row into MessageBeaconTable. Null major or minor values are stored as NULL
        // and are later matched with IS in the beacon joins.
        this.driver.execute(1711327602, "INSERT OR REPLACE\n    INTO MessageBeaconTable (messageId, beaconUuid, beaconMajorIdentifier, beaconMinorIdentifier)\n    VALUES (?, ?, ?, ?)", 4, new MessageBeaconParams(messageId, beaconUuid, beaconMajorIdentifier, beaconMinorIdentifier));
        final class MessageBeaconInsertQueries extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                BeaconQueries queries = BeaconQueries.this.database.beaconQueries;
                // Both reads that join MessageBeaconTable are refreshed.
                return CollectionsKt.plus(queries.messageBeaconListeners, queries.beaconListeners);
            }

            public MessageBeaconInsertQueries() {
                super(0);
            }
        }
        notifyQueries(1711327602, new MessageBeaconInsertQueries());
    }

    @Override
    public final GeofencesByMessageIdQuery findGeofence(String messageId) {
        // Nothing runs until the returned query is executed. messageId is not checked for null
        // here; a null is bound as NULL, and the equality in its WHERE then matches no row.
        GeofenceRowMapper geofenceRowMapper = GeofenceRowMapper.INSTANCE;
        Intrinsics.checkNotNullParameter(geofenceRowMapper, "mapper");
        return new GeofencesByMessageIdQuery(messageId, new GeofenceMapper(geofenceRowMapper));
    }

    @Override
    public final void updateGeofence(String id, double latitude, double longitude, double radius) {
        Intrinsics.checkNotNullParameter(id, "id");
        // INSERT OR REPLACE writes the geofence row, replacing a conflicting one rather than
        // failing.
        this.driver.execute(-817018663, "INSERT OR REPLACE INTO GeofenceTable (id, latitude, longitude, radius) VALUES (?, ?, ?, ?)", 4, new GeofenceParams(id, latitude, longitude, radius));
        final class GeofenceInsertQueries extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                BeaconQueries queries = BeaconQueries.this.database.beaconQueries;
                // Refreshes the geofence table list and the geofences-by-message reads but not
                // messages-by-geofence reads, since no link row changes.
                return CollectionsKt.plus(queries.geofenceTableListeners, queries.geofenceListeners);
            }

            public GeofenceInsertQueries() {
                super(0);
            }
        }
        notifyQueries(-817018663, new GeofenceInsertQueries());
    }

    /**
     * Returns a messages-by-beacon query. timestampSeconds may be null to skip the date filter,
     * and major or minor may be null to match beacons stored without them.
     */
    @Override
    public final MessagesByBeaconValuesQuery queryBeacon(String uuid, Long majorIdentifier, Long minorIdentifier, Long timestampSeconds) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        BeaconValuesMapper beaconValuesMapper = BeaconValuesMapper.INSTANCE;
        Intrinsics.checkNotNullParameter(beaconValuesMapper, "mapper");
        return new MessagesByBeaconValuesQuery(uuid, majorIdentifier, minorIdentifier, timestampSeconds, new MessageBeaconMapper(beaconValuesMapper, this));
    }

    @Override
    public final MessagesByGeofenceIdQuery findMessagesByBeacon(String geofenceId, Long timestampSeconds) {
        Intrinsics.checkNotNullParameter(geofenceId, "geofenceId");
        MessageRowMapper messageRowMapper = MessageRowMapper.INSTANCE;
        Intrinsics.checkNotNullParameter(messageRowMapper, "mapper");
        // Returns messages linked to the geofence id, filtered by timestampSeconds unless it is
        // null. The mapper wrapper also receives this object.
        return new MessagesByGeofenceIdQuery(geofenceId, timestampSeconds, new MessagesByGeofenceMapper(messageRowMapper, this));
    }

    @Override
    public final Query observeBeacons() {
        TimestampRowMapper timestampRowMapper = TimestampRowMapper.INSTANCE;
        Intrinsics.checkNotNullParameter(timestampRowMapper, "mapper");
        IdMapper idMapper = new IdMapper(timestampRowMapper);
        // Reads the timestamp of the UpdateTime row with id 1 through IdMapper and
        // TimestampRowMapper. Registered in updateTimeListeners, it refreshes only after
        // deleteMessagesOlderThan writes that row.
        return QueryKt.Query(1930000068, this.updateTimeListeners, this.driver, "Campaign.sq", "getUpdateTime", "SELECT UpdateTime.timestampSeconds FROM UpdateTime WHERE id = 1", idMapper);
    }

    @Override
    public final Query observeGeofences() {
        MessageMapper messageMapper = MessageMapper.INSTANCE;
        Intrinsics.checkNotNullParameter(messageMapper, "mapper");
        AllMessagesMapper allMessagesMapper = new AllMessagesMapper(messageMapper, this);
        // Selects every MessageTable row. Registered in allMessagesListeners, it refreshes after
        // clearExpired and insertMessage, the two writes here that gather that list.
        return QueryKt.Query(-3859393, this.allMessagesListeners, this.driver, "Campaign.sq", "getAllMessages", "SELECT * FROM MessageTable", allMessagesMapper);
    }

    @Override
    public final void insertBeacon(String uuid, Long majorIdentifier, Long minorIdentifier, double latitude, double longitude) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        // Writes or replaces a beacon row through BeaconParams. Both beacon joins read this table,
        // so their lists are refreshed along with beaconTableListeners.
        this.driver.execute(1795247069, "INSERT OR REPLACE INTO BeaconTable (uuid, majorIdentifier, minorIdentifier, latitude, longitude) VALUES (?, ?, ?, ?, ?)", 5, new BeaconParams(uuid, majorIdentifier, minorIdentifier, latitude, longitude));
        final class BeaconInsertQueries extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                BeaconDatabase beaconDatabase = BeaconQueries.this.database;
                BeaconQueries queries = beaconDatabase.beaconQueries;
                return CollectionsKt.plus(CollectionsKt.plus(queries.messageBeaconListeners, queries.beaconListeners), beaconDatabase.beaconQueries.beaconTableListeners);
            }

            public BeaconInsertQueries() {
                super(0);
            }
        }
        notifyQueries(1795247069, new BeaconInsertQueries());
    }

    @Override
    public final void insertMessage(String id, MessageType type, Long startTimestampSeconds, Long endTimestampSeconds, Long foregroundOnly, Transition triggerType, Double triggerDistanceMeters, Long minimumRecurringSeconds, String title, String body, String link, String imageUrl, String imageDescription) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        // Unlike the other writes, this is a plain INSERT without OR REPLACE, so an existing row
        // with the same key is not overwritten. The count 13 must equal the slots MessageParams
        // binds.
        this.driver.execute(1007776654, "INSERT INTO MessageTable (id, type, startTimestampSeconds, endTimestampSeconds, foregroundOnly,\n        triggerType, triggerDistanceMeters, minimumRecurringSeconds, title, body, link, imageUrl,\n        imageDescription)\n    VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 13, new MessageParams(id, this, type, startTimestampSeconds, endTimestampSeconds, foregroundOnly, triggerType, triggerDistanceMeters, minimumRecurringSeconds, title, body, link, imageUrl, imageDescription));
        final class MessageInsertQueries extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                BeaconDatabase beaconDatabase = BeaconQueries.this.database;
                BeaconQueries queries = beaconDatabase.beaconQueries;
                // Refreshes messages-by-beacon, all-messages and messages-by-geofence reads.
                // beaconListeners is not included; the beacons-by-message SQL does not read
                // MessageTable.
                return CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(queries.messageBeaconListeners, queries.messageTableListeners), beaconDatabase.beaconQueries.allMessagesListeners), beaconDatabase.beaconQueries.messageGeofenceListeners);
            }

            public MessageInsertQueries() {
                super(0);
            }
        }
        notifyQueries(1007776654, new MessageInsertQueries());
    }

    @Override
    public final BeaconsByMessageIdQuery findMessage(String messageId) {
        BeaconRowMapper beaconRowMapper = BeaconRowMapper.INSTANCE;
        Intrinsics.checkNotNullParameter(beaconRowMapper, "mapper");
        // Returns the beacons linked to a message id. Like findGeofence, it does not null-check
        // messageId and runs nothing until executed.
        return new BeaconsByMessageIdQuery(messageId, new BeaconMapper(beaconRowMapper));
    }

    @Override
    public final void deleteMessagesOlderThan(Long timestampSeconds) {
        // Stores timestampSeconds as the UpdateTime row with id 1 and removes no messages.
        // observeBeacons reads the same row.
        this.driver.execute(-1590836016, "INSERT OR REPLACE INTO UpdateTime VALUES (1, ?)", 1, new UpdateTimeParams(timestampSeconds));
        final class UpdateTimeQueries extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                // Returns the list itself rather than a new concatenation, since only one list is
                // involved.
                return BeaconQueries.this.database.beaconQueries.updateTimeListeners;
            }

            public UpdateTimeQueries() {
                super(0);
            }
        }
        notifyQueries(-1590836016, new UpdateTimeQueries());
    }

    /**
     * Beacons linked to one message. The message id is captured at construction, the query
     * registers in beaconListeners, and each execute reruns the join with a fresh binder.
     */
    public final class BeaconsByMessageIdQuery extends Query<BeaconTable> {
        public final String messageId;

        public BeaconsByMessageIdQuery(String messageId, BeaconMapper beaconMapper) {
            super(BeaconQueries.this.beaconListeners, beaconMapper);
            this.messageId = messageId;
        }

        @Override
        public final SqlCursor execute() {
            final class BeaconsByMessageIdBinder extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object statement) {
                    SqlPreparedStatement sqlPreparedStatement = (SqlPreparedStatement) statement;
                    Intrinsics.checkNotNullParameter(sqlPreparedStatement, "$this$executeQuery");
                    // The only parameter is the message id, matched against
                    // MessageBeaconTable.messageId.
                    sqlPreparedStatement.bindString(1, BeaconsByMessageIdQuery.this.messageId);
                    return Unit.INSTANCE;
                }

                public BeaconsByMessageIdBinder() {
                    super(1);
                }
            }
            // IS lets a beacon and link row with a null major or minor match each other.
            return BeaconQueries.this.driver.executeQuery(-1183173046, "SELECT uuid, majorIdentifier, minorIdentifier, latitude, longitude FROM BeaconTable\n    INNER JOIN MessageBeaconTable ON BeaconTable.uuid = MessageBeaconTable.beaconUuid\n        AND BeaconTable.majorIdentifier IS MessageBeaconTable.beaconMajorIdentifier\n        AND BeaconTable.minorIdentifier IS MessageBeaconTable.beaconMinorIdentifier\n    WHERE MessageBeaconTable.messageId = ?", 1, new BeaconsByMessageIdBinder());
        }

        @Override
        public final String toString() {
            return "Campaign.sq:getBeaconsByMessageId";
        }
    }

    /**
     * Geofences linked to one message through MessageGeofenceTable. The query registers in
     * geofenceListeners, so markMessageRead, updateGeofence, clearAll and clearExpired refresh it.
     */
    public final class GeofencesByMessageIdQuery extends Query<GeofenceTable> {
        public final String messageId;

        public GeofencesByMessageIdQuery(String messageId, GeofenceMapper geofenceMapper) {
            super(BeaconQueries.this.geofenceListeners, geofenceMapper);
            this.messageId = messageId;
        }

        @Override
        public final SqlCursor execute() {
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
            // The inner join drops links whose geofence row is missing. A message with no links,
            // or only dangling ones, yields an empty cursor.
            return BeaconQueries.this.driver.executeQuery(-939028474, "SELECT id, latitude, longitude, radius FROM GeofenceTable\n    INNER JOIN MessageGeofenceTable ON GeofenceTable.id = MessageGeofenceTable.geofenceId\n    WHERE MessageGeofenceTable.messageId = ?", 1, new GeofencesByMessageIdBinder());
        }

        @Override
        public final String toString() {
            return "Campaign.sq:getGeofencesByMessageId";
        }
    }

    /**
     * Messages linked to one beacon, optionally limited to those active at a timestamp. The SQL
     * text depends on which identifiers are null, so it is rebuilt on each execute.
     */
    public final class MessagesByBeaconValuesQuery extends Query<GetMessagesByBeaconValues> {
        public final String uuid;
        public final Long majorIdentifier;
        public final Long minorIdentifier;
        public final Long timestampSeconds;

        public MessagesByBeaconValuesQuery(String uuid, Long majorIdentifier, Long minorIdentifier, Long timestampSeconds, MessageBeaconMapper messageBeaconMapper) {
            super(BeaconQueries.this.messageBeaconListeners, messageBeaconMapper);
            Intrinsics.checkNotNullParameter(uuid, "uuid");
            this.uuid = uuid;
            this.majorIdentifier = majorIdentifier;
            this.minorIdentifier = minorIdentifier;
            this.timestampSeconds = timestampSeconds;
        }

        /**
         * With major 3 and minor null, the WHERE reads majorIdentifier = ? AND minorIdentifier IS
         * ?. Because the text varies, executeQuery gets a null identifier, which keeps the driver
         * from caching one statement under a single key for different texts. trimMargin strips the
         * indentation up to each | marker. GROUP BY MessageTable.id returns one row per message
         * even when several link rows join.
         */
        @Override
        public final SqlCursor execute() {
            final class MessagesByBeaconValuesBinder extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object statement) {
                    SqlPreparedStatement sqlPreparedStatement = (SqlPreparedStatement) statement;
                    Intrinsics.checkNotNullParameter(sqlPreparedStatement, "$this$executeQuery");
                    MessagesByBeaconValuesQuery query = MessagesByBeaconValuesQuery.this;
                    sqlPreparedStatement.bindString(1, query.uuid);
                    sqlPreparedStatement.bindLong(2, query.majorIdentifier);
                    sqlPreparedStatement.bindLong(3, query.minorIdentifier);
                    // The timestamp fills slots 4 to 6 for ? IS NULL, startTimestampSeconds <= ?
                    // and endTimestampSeconds > ?. At 100, a message with start 50 and end 100 is
                    // excluded because the end must exceed the timestamp, while one with end 101
                    // is kept. A null start or end leaves that side open. A null timestamp makes
                    // the first test true and disables the filter.
                    Long timestamp = query.timestampSeconds;
                    sqlPreparedStatement.bindLong(4, timestamp);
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
                    StringsKt.trimMargin("\n    |SELECT * FROM MessageTable\n    |    INNER JOIN MessageBeaconTable ON MessageTable.id = MessageBeaconTable.messageId\n    |    INNER JOIN BeaconTable ON MessageBeaconTable.beaconUuid = BeaconTable.uuid\n    |        AND MessageBeaconTable.beaconMajorIdentifier IS BeaconTable.majorIdentifier\n    |        AND MessageBeaconTable.beaconMinorIdentifier IS BeaconTable.minorIdentifier\n    |    WHERE BeaconTable.uuid = ? AND BeaconTable.majorIdentifier "
                    + (this.majorIdentifier == null ? "IS" : "=") + " ? AND BeaconTable.minorIdentifier " + (this.minorIdentifier == null ? "IS" : "=")
                    + " ?\n    |            AND (\n    |                -- ?4 is timestamp, so if it's not null, compare to startTimestampSeconds and endTimestampSeconds\n    |                ? IS NULL OR (\n    |                    (MessageTable.startTimestampSeconds IS NULL OR MessageTable.startTimestampSeconds <= ?)\n    |                    AND (MessageTable.endTimestampSeconds IS NULL OR MessageTable.endTimestampSeconds > ?)\n    |                )\n    |            )\n    |    GROUP BY MessageTable.id\n    ", "|"),
                    6, new MessagesByBeaconValuesBinder());
        }

        @Override
        public final String toString() {
            return "Campaign.sq:getMessagesByBeaconValues";
        }
    }

    /**
     * Messages linked to one geofence, optionally limited to those active at a timestamp. Its
     * fixed SQL lets it keep a stable identifier, unlike the beacon variant.
     */
    public final class MessagesByGeofenceIdQuery extends Query<GetMessagesByGeofenceId> {
        public final String geofenceId;
        public final Long timestampSeconds;

        public MessagesByGeofenceIdQuery(String geofenceId, Long timestampSeconds, MessagesByGeofenceMapper messagesByGeofenceMapper) {
            super(BeaconQueries.this.messageGeofenceListeners, messagesByGeofenceMapper);
            Intrinsics.checkNotNullParameter(geofenceId, "geofenceId");
            this.geofenceId = geofenceId;
            this.timestampSeconds = timestampSeconds;
        }

        @Override
        public final SqlCursor execute() {
            final class MessagesByGeofenceIdBinder extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object statement) {
                    SqlPreparedStatement sqlPreparedStatement = (SqlPreparedStatement) statement;
                    Intrinsics.checkNotNullParameter(sqlPreparedStatement, "$this$executeQuery");
                    MessagesByGeofenceIdQuery query = MessagesByGeofenceIdQuery.this;
                    sqlPreparedStatement.bindString(1, query.geofenceId);
                    // As in the beacon variant, the one timestamp fills slots 2 to 4. A null value
                    // makes ? IS NULL true and returns every linked message; otherwise the start
                    // must be at most the timestamp and the end strictly above it.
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
            // GROUP BY MessageTable.id keeps one row per message. SELECT * yields the thirteen
            // message columns plus the link's messageId and geofenceId, fifteen in all, matching
            // MessageRowMapper.
            return BeaconQueries.this.driver.executeQuery(813255148, "SELECT * FROM MessageTable\n    INNER JOIN MessageGeofenceTable ON MessageTable.id = MessageGeofenceTable.messageId\n    WHERE MessageGeofenceTable.geofenceId = ?\n            AND (\n                -- ?2 is timestamp, so if it's not null, compare to startTimestampSeconds and endTimestampSeconds\n                ? IS NULL OR (\n                    (MessageTable.startTimestampSeconds IS NULL OR MessageTable.startTimestampSeconds <= ?)\n                    AND (MessageTable.endTimestampSeconds IS NULL OR MessageTable.endTimestampSeconds > ?)\n                )\n            )\n    GROUP BY MessageTable.id", 4, new MessagesByGeofenceIdBinder());
        }

        @Override
        public final String toString() {
            return "Campaign.sq:getMessagesByGeofenceId";
        }
    }
}
