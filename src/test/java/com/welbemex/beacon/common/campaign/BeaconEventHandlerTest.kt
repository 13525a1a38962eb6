/*
 * Drives the campaign's beacon event handler with AltBeacon callbacks fed by hand, to check which
 * of rules.app's messages are shown. Messages are shown when their beacon is in range; a leave
 * message after an exit that follows an enter; app-only messages while the app is in front; and
 * none again within their recurrence. The test finds the AltBeacon monitor whose sink is this
 * component's enter handler. It then enters, ranges and exits a door region while moving the app
 * between background and foreground through the lifecycle monitor. Shown messages are read in
 * order from the server's view reports.
 */
package com.welbemex.beacon.common.campaign

import beaconradio.BeaconRadio
import com.welbemex.beacon.altbeacon.AltBeaconMonitor
import stubserver.awaitValue
import stubserver.call
import com.welbemex.beacon.startProximity
import com.welbemex.beacon.stopProximity
import stubserver.stubServer
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.Identifier
import org.altbeacon.beacon.Region
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.ProximityMessages
import welbemex.kurogo.application.KurogoApplication

@RunWith(RobolectricTestRunner::class)
class BeaconEventHandlerTest {
    @After fun tearDown() { stopProximity(); stopKoin() }

    @Test fun beaconEventsShowMessagesInRangeExitsAfterInsideForegroundOnlyInTheAppAndNotAgainWithinTheirRecurrence() {
        val server = stubServer()
        try {
            val application = RuntimeEnvironment.getApplication() as KurogoApplication
            BeaconRadio.install(application)
            val proximity = startProximity("rules.app", bluetooth = true)
            awaitValue { call { proximity.getRepository().clearExpired() }.takeIf { it.size == 3 } }
            // AltBeacon's callbacks as the scanner delivers them (this component's: AltBeacon's manager outlives a test).
            val scanner = proximity.getCampaign().enterHandler
            // Polls the shared manager's ranging notifiers for the monitor feeding this
            // component's enter handler.
            val altBeacon = awaitValue { BeaconManager.getInstanceForApplication(application).rangingNotifiers.filterIsInstance<AltBeaconMonitor>().firstOrNull { it.eventSink === scanner } }
            val uuid = "2F234454-CF6D-4A0F-ADF2-F4911BA9FFA6"
            val door = Region("door", Identifier.parse(uuid), Identifier.fromInt(200), Identifier.fromInt(2))
            // Distance is -rssi/10 metres, so -80 gives 8 m, -30 gives 3 m and -20 gives 2 m;
            // every ranged beacon is reported in the door region, whatever its minor.
            fun range(minor: Int, rssi: Int) = altBeacon.apply { Beacon.setDistanceCalculator { _, signal -> -signal / 10 } }.didRangeBeaconsInRegion( // -30 dBm is 3 m
                listOf(Beacon.Builder().setId1(uuid).setId2("200").setId3("$minor").setRssi(rssi).build()), door)
            // Keeps this app's view reports and takes each one's second word, the message id.
            val shown = { ProximityMessages.views.filter { it.startsWith("rules.app ") }.map { it.split(" ")[1] } }
            // The current activity is kept so it can be reported stopped and started again.
            val screen = application.activityLifecycleMonitor.currentActivity.value!!
            application.activityLifecycleMonitor.onActivityStopped(screen) // the app goes to the background
            altBeacon.didExitRegion(door) // never reported inside
            range(1, -80) // 8 m, the desk message triggers within 5 m
            range(2, -30) // the door's arriving message is for the open app only
            // At 3 m, inside the desk message's 5 m, so r-desk is shown.
            range(1, -30)
            awaitValue { shown().takeIf { it.isNotEmpty() } }
            altBeacon.didEnterRegion(door)
            range(1, -20) // within the desk message's hour
            // Gives a wrong extra show time to appear before the next count check.
            Thread.sleep(500)
            // This exit follows an enter, so the door's leave message is shown.
            altBeacon.didExitRegion(door)
            awaitValue { shown().takeIf { it.size > 1 } }
            // The app is back in front, so app-only messages can show again.
            application.activityLifecycleMonitor.onActivityStarted(screen)
            // The door's app message now shows, as the third.
            range(2, -30)
            awaitValue { shown().takeIf { it.size > 2 } }
            // Waits so that any late duplicate shows up before the exact order is checked.
            Thread.sleep(500)
            assertEquals(listOf("r-desk", "r-door-leave", "r-door-app"), shown())
        } finally {
            // The distance calculator is static, so it is reset for later tests.
            Beacon.setDistanceCalculator(null)
            server.stop()
        }
    }
}
