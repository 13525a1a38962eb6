package com.welbemex.beacon.common.database

import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.welbemex.beacon.common.database.beacon.BeaconDatabase

/**
 * Schema of [Database], handed to the driver so it can create or upgrade the file.
 */
object DatabaseSchema : SqlSchema<QueryResult.Value<Unit>> {
    override val version: Long
        get() = BeaconDatabase.Schema.VERSION

    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
        BeaconDatabase.Schema.INSTANCE.create(driver)
        return QueryResult.Unit
    }

    override fun migrate(
        driver: SqlDriver,
        oldVersion: Long,
        newVersion: Long,
        vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> {
        BeaconDatabase.Schema.INSTANCE.migrate(driver, oldVersion, newVersion)
        callbacks.filter { it.afterVersion in oldVersion until newVersion }.forEach { it.block(driver) }
        return QueryResult.Unit
    }
}
