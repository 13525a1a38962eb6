/*
 * SQLDelight entry point for the beacon database. Database.Schema hands the driver DatabaseSchema,
 * and Database(driver, adapter) builds a BeaconDatabase whose queries are exposed as
 * beaconQueries.
 */
package com.welbemex.beacon.common.database

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver
import com.welbemex.beacon.common.database.beacon.BeaconDatabase
import com.welbemex.beacon.common.database.beacon.BeaconQueries
import com.welbemex.common.database.MessageTable

/**
 * The beacon message database: its queries, its schema and a factory over a driver.
 */
interface Database : Transacter {
    val beaconQueries: BeaconQueries

    companion object {
        val Schema: SqlDriver.Schema
            get() = DatabaseSchema

        /**
         * The adapter converts the message table's typed columns to and from their stored values.
         */
        operator fun invoke(driver: SqlDriver, MessageTableAdapter: MessageTable.ColumnAdapters): BeaconDatabase =
            BeaconDatabase(driver, MessageTableAdapter)
    }
}
