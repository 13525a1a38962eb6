package com.welbemex.beacon.common.database

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.welbemex.beacon.common.database.beacon.BeaconDatabase
import com.welbemex.beacon.common.database.beacon.BeaconQueries
import com.welbemex.common.database.MessageTable

/**
 * The beacon message database: its queries, its schema and a factory over a driver.
 */
interface Database : Transacter {
    val beaconQueries: BeaconQueries

    companion object {
        val Schema: SqlSchema<QueryResult.Value<Unit>>
            get() = DatabaseSchema

        operator fun invoke(driver: SqlDriver, MessageTableAdapter: MessageTable.Adapter): Database =
            BeaconDatabase(driver, MessageTableAdapter)
    }
}
