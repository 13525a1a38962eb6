/*
 * Forwards every schema operation to BeaconDatabase.Schema, so version, creation and migration
 * always match the generated database. A driver calls create on a fresh file and migrate when the
 * stored version is older.
 */
package com.welbemex.beacon.common.database

import com.squareup.sqldelight.db.SqlDriver
import com.welbemex.beacon.common.database.beacon.BeaconDatabase

/**
 * Schema of [Database], handed to the driver so it can create or upgrade the file.
 */
object DatabaseSchema : SqlDriver.Schema {
    override val version: Int
        get() = BeaconDatabase.Schema.VERSION

    override fun create(driver: SqlDriver) {
        BeaconDatabase.Schema.INSTANCE.create(driver)
    }

    override fun migrate(driver: SqlDriver, oldVersion: Int, newVersion: Int) {
        BeaconDatabase.Schema.INSTANCE.migrate(driver, oldVersion, newVersion)
    }
}
