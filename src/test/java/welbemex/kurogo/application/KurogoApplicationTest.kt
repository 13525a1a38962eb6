/*
 * Checks that booting the application under Robolectric sets KurogoApplication.instance to it and
 * starts Koin with that same application registered as the Context.
 */
package welbemex.kurogo.application

import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KurogoApplicationTest {
    /**
     * Stopping Koin lets the next test's application start Koin again at boot.
     */
    @After fun tearDown() { stopKoin() }

    @Test fun bootsWithKoinStarted() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, KurogoApplication.instance)
        assertNotNull(GlobalContext.getOrNull())
        assertSame(app, GlobalContext.get().get<android.content.Context>())
    }
}
