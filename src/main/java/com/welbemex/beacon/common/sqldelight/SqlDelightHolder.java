package com.welbemex.beacon.common.sqldelight;

import com.welbemex.beacon.common.database.beacon.BeaconDatabase;
import com.squareup.sqldelight.db.SqlDriver;
import kotlin.jvm.functions.Function0;

public final class SqlDelightHolder {
    /**
     * The open driver and the database built on it; both stay null until the repository is first
     * built, and closeDatabase clears them again.
     */
    public SqlDriver driver;
    public final Function0<SqlDriver> driverFactory;
    public BeaconDatabase database;

    /**
     * Stores the driver factory only; driver and database stay null until set elsewhere.
     */
    public SqlDelightHolder(Function0<SqlDriver> driverFactory) {
        this.driverFactory = driverFactory;
    }
}
