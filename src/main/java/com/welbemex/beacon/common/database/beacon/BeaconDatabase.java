package com.welbemex.beacon.common.database.beacon;

import com.welbemex.beacon.common.database.BeaconDatabaseApi;
import com.welbemex.common.database.MessageTable;
import db.SqlDriver;
import sql.SqlDatabase;
import sqldelight.TransacterImpl;

public final class BeaconDatabase extends TransacterImpl implements BeaconDatabaseApi {
    public final MessageTable.ColumnAdapters adapters;
    public final BeaconQueries queries;

    public BeaconDatabase(SqlDriver sqlDriver, MessageTable.ColumnAdapters adapters) { // 构造函数初始化 queries
        super(sqlDriver);
        this.adapters = adapters;
        // Queries are built after adapters is set, since mappers read adapters through the
        // queries' database reference.
        this.queries = new BeaconQueries(this, sqlDriver);
    }

    public static final class Schema {
        public static final Schema INSTANCE = new Schema();

        // Upgrading from version 1 adds the trigger type and the beacon coordinates columns
        public final void migrate(SqlDatabase sqlDatabase, int i, int i2) {
            // Runs only when upgrading from version 1 or below to a version above 1; every other
            // pair does nothing.
            if (i > 1 || i2 <= 1) {
                return;
            }
            sqlDatabase.execute(null, "ALTER TABLE MessageTable ADD COLUMN triggerType TEXT", null);
            // Adding NOT NULL columns without a default can fail in SQLite on tables that already
            // hold rows.
            sqlDatabase.execute(null, "ALTER TABLE BeaconTable ADD COLUMN latitude REAL NOT NULL", null);
            sqlDatabase.execute(null, "ALTER TABLE BeaconTable ADD COLUMN longitude REAL NOT NULL", null);
        }
    }

}
