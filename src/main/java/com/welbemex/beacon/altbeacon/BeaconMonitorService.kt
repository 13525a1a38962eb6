/*
 * Keeps AltBeacon region monitoring and ranging in step with a set of beacons passed in as
 * campaigns. scheduleCampaigns filters the beacons by distance, turns each into a Region, and
 * diffs them against the shared activeBeacons set under its lock, starting and stopping monitoring
 * for the difference. Monitor events on eventListeners then drive ranging: entering a region
 * starts ranging it and leaving stops it. start configures scanning and attaches AltBeaconMonitor
 * as a notifier, and stop detaches every notifier and stops all monitoring and ranging the manager
 * reports.
 */
package com.welbemex.beacon.altbeacon

import android.app.Notification
import android.content.Context
import com.welbemex.beacon.ResourceIds
import com.welbemex.beacon.common.beacon.Beacon
import com.welbemex.beacon.common.beacon.BeaconProximityFilter
import com.welbemex.beacon.common.beacon.MonitorEvent
import com.welbemex.beacon.common.beacon.Region
import com.welbemex.beacon.common.campaign.CampaignManager2
import com.welbemex.beacon.dependencies.BluetoothLeCheck
import com.welbemex.beacon.dependencies.isSupported
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.welbemex.beacon.common.events.Event
import logging.Log
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.Settings

/**
 * A Beecon Manager implementation using Altbeacon.
 *
 * [beaconMonitoringFilter] Filter monitored beacons
 *
 * [bluetoothLeCheck] Only start monitoring if this check passes.
 *
 * [foregroundServiceNotification] The notification shown to the user when beacon scanning is in
 * the foreground
 *
 * [appContext] The [Context] that the Altbeacon BeaconManager stores in [BeaconManager.mContext]. It
 * must have the application as the base context so it doesn't get leaked when an activity is
 * destroyed.
 */
public class BeaconMonitorService(
    context: Context,
    private val beaconMonitoringFilter: BeaconProximityFilter,
    private val bluetoothLeCheck: BluetoothLeCheck,
    private val foregroundServiceNotification: Notification,
) : CampaignManager2 {

    public companion object

    private val appContext: Context = context.applicationContext

    /**
     * Created on first access, so building the service touches no AltBeacon state;
     * getInstanceForApplication returns AltBeacon's single per-application instance.
     */
    private val beaconManager by lazy {
        BeaconManager.getInstanceForApplication(appContext)
    }

    /**
     * One Event backs both observeEvents and observeActiveCampaigns, and the service subscribes to
     * it itself in getState to react to MonitorEvent values.
     */
    private val eventListeners = Event<Any?>()
    /**
     * Events that are not a MonitorEvent are ignored, so ranging runs only between an INSIDE and
     * the following OUTSIDE for a region.
     */
    private fun onMonitorEvent(event: Any?) {
        if (event is MonitorEvent) {
            Log.v(this, "Monitoring event: region ${event.region.id} - type: ${event.eventType}")
            when (event.eventType) {
                MonitorEvent.MonitorEventType.INSIDE -> beaconManager.startRangingBeacons(RegionConvertersKt.toRegion(event.region))
                MonitorEvent.MonitorEventType.OUTSIDE -> stopRanging(event.region)
            }
        }
    }
    override fun observeActiveCampaigns(): Event<Any?> = eventListeners

    /**
     * Regions meant to be monitored; every access here happens inside synchronized(activeBeacons),
     * so a diff and getState cannot interleave.
     */
    private val activeBeacons = mutableSetOf<Region>()

    // Forwards AltBeacon monitor and range callbacks to the event listeners.
    private val altBeaconNotifier by lazy { AltBeaconMonitor(this) }

    private val foregroundServiceNotificationId: Int = ResourceIds.beacon_foreground_service_notification

    /**
     * Updates the monitored regions to the filtered [items].
     *
     * [items] List of [Beacon] to monitor.
     */
    override fun scheduleCampaigns(campaigns: Collection<*>) {
        @Suppress("UNCHECKED_CAST")
        val items = campaigns as Collection<Beacon>
        Log.v(this, "update() with ${items.size} beacon(s)")
        // The work runs on GlobalScope, so this returns at once and the diff happens later on a
        // coroutine thread; overlapping calls are ordered only by the lock.
        GlobalScope.launch {
            val newRegions = beaconMonitoringFilter.limitByDistance(items)
                .map { beacon ->
                    val uuid = beacon.uuid
                    val major = beacon.majorIdentifier
                    val minor = beacon.minorIdentifier
                    // The id joins the three identifiers, e.g. uuid U, major 1, minor 2 gives
                    // "U-1-2"; distinct() then drops repeats by Region equality.
                    val id = "$uuid-$major-$minor"
                    Region(id, uuid, major, minor)
                }
                .distinct()

            synchronized(activeBeacons) {
                // Example: active {A, B} and new {B, C} give start {C} and stop {A}, after which
                // the set holds {B, C}; B keeps running untouched.
                val toStartMonitoring = newRegions.filterNot { activeBeacons.contains(it) }
                val toStopMonitoring = activeBeacons.filterNot { newRegions.contains(it) }
                activeBeacons.apply {
                    clear()
                    addAll(newRegions)
                }
                // Removed regions lose ranging as well as monitoring, since an earlier INSIDE
                // event may have started ranging them.
                stopMonitoring(toStopMonitoring)
                for (region in toStopMonitoring) {
                    stopRanging(region)
                }
                startMonitoring(toStartMonitoring)
            }

            // An empty result tears everything down through stop(); otherwise getState subscribes
            // and issues monitoring for every active region.
            if (newRegions.isNotEmpty()) {
                getState()
            } else {
                stop()
            }
        }
    }
    override fun observeEvents(): Event<Any?> = eventListeners

    private fun stopRanging(region: Region) {
        beaconManager.stopRangingBeacons(region.toAltBeaconRegion())
    }

    private fun startMonitoring(regions: Collection<Region>) {
        for (region in regions) {
            beaconManager.startMonitoring(region.toAltBeaconRegion())
        }
    }

    private fun stopMonitoring(regions: List<Region>) {
        for (region in regions) {
            beaconManager.stopMonitoring(region.toAltBeaconRegion())
        }
    }

    override fun stop() {
        eventListeners.unsubscribe(this::onMonitorEvent)
        // Works from the regions BeaconManager reports rather than activeBeacons, so anything it
        // still monitors or ranges is stopped.
        val monitoredRegions = beaconManager.monitoredRegions.map { it.toRegion() }
        stopMonitoring(monitoredRegions)
        for (region in beaconManager.rangedRegions.map { it.toRegion() }) {
            stopRanging(region)
        }
        beaconManager.removeAllMonitorNotifiers()
        beaconManager.removeAllRangeNotifiers()
    }

    // Listens for monitor events and monitors the active regions.
    private fun getState() {
        Log.v(this, "start()")

        // Without BLE support nothing subscribes or starts monitoring, though the new
        // activeBeacons stay recorded.
        if (!bluetoothLeCheck.isSupported()) {
            Log.v(this, "Device does not support BLE")
            return
        }

        synchronized(activeBeacons) {
            eventListeners.subscribe(this::onMonitorEvent)
            startMonitoring(activeBeacons)
        }
    }

    override fun start() {
        Log.v(this, "start()")

        if (!bluetoothLeCheck.isSupported()) {
            Log.v(this, "Device does not support BLE")
            return
        }

        // Settings can only be adjusted while no consumer is bound.
        if (!beaconManager.isAnyConsumerBound) {
            // Scans run with a foreground-service strategy that uses the given notification and
            // resource id, and long scans are forced.
            beaconManager.adjustSettings(
                Settings(
                    scanStrategy = Settings.ForegroundServiceScanStrategy(
                        foregroundServiceNotification, foregroundServiceNotificationId
                    ),
                    longScanForcingEnabled = true,
                )
            )
        }

        // One AltBeaconMonitor handles both monitor and range callbacks; stop() removes all
        // notifiers again.
        beaconManager.addMonitorNotifier(altBeaconNotifier)
        beaconManager.addRangeNotifier(altBeaconNotifier)
    }
}

// Conversions between this module's Region and AltBeacon's, as RegionConvertersKt gives them.
private fun Region.toAltBeaconRegion(): org.altbeacon.beacon.Region = RegionConvertersKt.toRegion(this)

/**
 * Reverse of toAltBeaconRegion, used by stop() to turn the manager's regions back into this
 * module's type.
 */
private fun org.altbeacon.beacon.Region.toRegion(): Region = RegionConvertersKt.toIdentifier(this)
