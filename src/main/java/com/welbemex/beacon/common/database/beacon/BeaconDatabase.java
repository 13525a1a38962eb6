/*
 * Owns the SQL driver and column adapters for the beacon store and exposes one BeaconQueries
 * instance built over itself, so the row mappers can reach the adapters through queries.database.
 * The nested Schema creates the six tables at version 2 and upgrades version-1 stores by adding
 * the columns version 2 introduced.
 */
package com.welbemex.beacon.common.database.beacon;

import com.welbemex.beacon.common.database.Database;
import com.welbemex.common.database.MessageTable;
import com.squareup.sqldelight.TransacterImpl;
import com.squareup.sqldelight.db.SqlDriver;

public final class BeaconDatabase extends TransacterImpl implements Database {
    public final MessageTable.ColumnAdapters adapters;
    public final BeaconQueries beaconQueries;

    public BeaconDatabase(SqlDriver sqlDriver, MessageTable.ColumnAdapters adapters) { // 构造函数初始化 queries
        super(sqlDriver);
        this.adapters = adapters;
        // adapters is assigned before this line, so it is already set when BeaconQueries receives
        // this.
        this.beaconQueries = new BeaconQueries(this, sqlDriver);
    }

    @Override
    public final BeaconQueries getBeaconQueries() {
        return this.beaconQueries;
    }

    public static final class Schema {
        public static final Schema INSTANCE = new Schema();
        /**
         * Version 2 added the trigger type and the beacon coordinates columns.
         */
        public static final int VERSION = 2;

        /**
         * Creates the six tables at the current version. Column order follows the INSERT column
         * lists, which the SELECT * mappers read by position.
         */
        public final void create(SqlDriver sqlDriver) {
            sqlDriver.execute(null, "CREATE TABLE MessageTable (\n    id TEXT NOT NULL PRIMARY KEY,\n    type TEXT NOT NULL,\n    startTimestampSeconds INTEGER,\n    endTimestampSeconds INTEGER,\n    foregroundOnly INTEGER,\n    triggerType TEXT,\n    triggerDistanceMeters REAL,\n    minimumRecurringSeconds INTEGER,\n    title TEXT NOT NULL,\n    body TEXT,\n    link TEXT,\n    imageUrl TEXT,\n    imageDescription TEXT\n)", 0, null);
            // SQLite treats NULLs as distinct in a UNIQUE constraint, so two beacons with the same
            // uuid and a null major or minor identifier do not conflict.
            sqlDriver.execute(null, "CREATE TABLE BeaconTable (\n    uuid TEXT NOT NULL,\n    majorIdentifier INTEGER,\n    minorIdentifier INTEGER,\n    latitude REAL NOT NULL,\n    longitude REAL NOT NULL,\n    UNIQUE (uuid, majorIdentifier, minorIdentifier)\n)", 0, null);
            sqlDriver.execute(null, "CREATE TABLE GeofenceTable (\n    id TEXT NOT NULL PRIMARY KEY,\n    latitude REAL NOT NULL,\n    longitude REAL NOT NULL,\n    radius REAL NOT NULL\n)", 0, null);
            // The same NULL rule applies here: links with null beacon identifiers are not
            // deduplicated by this constraint.
            sqlDriver.execute(null, "CREATE TABLE MessageBeaconTable (\n    messageId TEXT NOT NULL,\n    beaconUuid TEXT NOT NULL,\n    beaconMajorIdentifier INTEGER,\n    beaconMinorIdentifier INTEGER,\n    UNIQUE (messageId, beaconUuid, beaconMajorIdentifier, beaconMinorIdentifier)\n)", 0, null);
            // The composite primary key lets each message be linked to a given geofence at most
            // once.
            sqlDriver.execute(null, "CREATE TABLE MessageGeofenceTable (\n    messageId TEXT NOT NULL,\n    geofenceId TEXT NOT NULL,\n    PRIMARY KEY (messageId, geofenceId)\n)", 0, null);
            sqlDriver.execute(null, "CREATE TABLE UpdateTime (\n    id INTEGER NOT NULL PRIMARY KEY,\n    timestampSeconds INTEGER\n)", 0, null);
        }

        // Upgrading from version 1 adds the trigger type and the beacon coordinates columns
        public final void migrate(SqlDriver sqlDatabase, int i, int i2) {
            // Runs only when moving from version 1 or lower to a version above 1: migrate(driver,
            // 1, 2) applies the changes, while (2, 2) or (1, 1) returns without touching the
            // schema.
            if (i > 1 || i2 <= 1) {
                return;
            }
            // triggerType is nullable, so no default is needed and existing messages read back
            // with no transition.
            sqlDatabase.execute(null, "ALTER TABLE MessageTable ADD COLUMN triggerType TEXT", 0, null);
            // SQLite adds a NOT NULL column only with a default, which existing rows take.
            sqlDatabase.execute(null, "ALTER TABLE BeaconTable ADD COLUMN latitude REAL NOT NULL DEFAULT 0.0", 0, null);
            sqlDatabase.execute(null, "ALTER TABLE BeaconTable ADD COLUMN longitude REAL NOT NULL DEFAULT 0.0", 0, null);
        }
    }

}
