package com.welbemex.beacon.dependencies

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import app.location.LocationSource
import welbemex.kurogo.application.KurogoApplication

/**
 * The device's last known location: the newest one the location source delivered, else the
 * newest fix the system's providers still hold (null without a location grant or any fix).
 */
class LastKnownLocationTracker(locationSource: LocationSource, private val clock: () -> Long) {
    @Volatile
    private var lastLocation: Location? = null

    @Volatile
    var lastUpdateSeconds: Long? = null
        private set

    init {
        locationSource.addListener { location ->
            lastLocation = location
            lastUpdateSeconds = clock()
        }
    }

    @SuppressLint("MissingPermission")
    suspend fun getLocation(): Location? {
        lastLocation?.let { return it }
        val manager = KurogoApplication.appContext?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            ?: return null
        return try {
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }
    }
}
