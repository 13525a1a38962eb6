package com.welbemex.beacon.common.sqldelight;

import com.welbemex.beacon.common.database.beacon.BeaconDatabase;
import com.welbemex.beacon.dependencies.DatabaseFactoryProvider;

public final class SqlDelightHolder {
    /**
     * The driver type is named only by its short identifier; nothing shown here assigns this field
     * or queries.
     */
    public j4.c_2 driver;
    public final DatabaseFactoryProvider provider;
    public BeaconDatabase queries;

    /**
     * Stores the provider only; driver and queries stay null until set elsewhere.
     */
    public SqlDelightHolder(DatabaseFactoryProvider databaseFactoryProvider) {
        provider = databaseFactoryProvider;
    }
}
