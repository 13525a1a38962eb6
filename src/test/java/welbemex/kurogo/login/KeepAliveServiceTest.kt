/*
 * Checks that KeepAliveService, the service a custom tab's keep-alive extra names, returns a
 * non-null binder from onBind, which a client needs in order to bind to it.
 */
package welbemex.kurogo.login

import android.content.Intent
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KeepAliveServiceTest {
    @After fun tearDown() { stopKoin() }

    @Test fun bindsForTheCustomTab() {
        val intent = Intent(RuntimeEnvironment.getApplication(), KeepAliveService::class.java)
        val service = Robolectric.buildService(KeepAliveService::class.java, intent).create().get()
        assertNotNull(service.onBind(intent))
    }
}
