/*
 * Checks that setting up the main screen binds the proximity service as a plugin. It looks among
 * the application's bound connections for the ProximityServiceConnection, compares its owner's
 * plugin class with ProximityPluginService, and checks that the next started service is the same
 * class.
 */
package plugin

import com.welbemex.beacon.ProximityPluginService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welbemex.kurogo.activity.ModuleActivity

@RunWith(RobolectricTestRunner::class)
class ServicePluginTest {
    @After fun tearDown() { stopKoin() }

    @Test fun theAppBindsTheProximityServiceAsAPlugin() {
        val application = shadowOf(RuntimeEnvironment.getApplication())
        Robolectric.buildActivity(ModuleActivity::class.java).setup()
        // single() fails the test when no connection of this type was bound, and also when two
        // were, so a duplicate bind is caught here too.
        val connection = application.boundServiceConnections.filterIsInstance<ProximityServiceConnection>().single()
        assertEquals(ProximityPluginService::class.java, connection.owner.pluginClass)
        // peekNextStartedService reads the oldest recorded start without removing it.
        assertEquals(ProximityPluginService::class.java.name, application.peekNextStartedService().component!!.className)
    }
}
