/*
 * Starts the main screen so the Koin modules are loaded, then resolves an item adapter from the
 * global context with a scope and an empty list as parameters. The adapter must hold the very
 * binder factory the context gives out, and that factory must have a binder for the root state
 * view model.
 */
package app.di

import app.adapter.ItemAdapter
import app.content.viewbinding.BinderFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import state.RootStateViewModel
import welbemex.kurogo.activity.ModuleActivity

@RunWith(RobolectricTestRunner::class)
class ModuleDefinitionsTest {
    @After fun tearDown() { stopKoin() }

    /** The start loads the first commit's modules; a list's item adapter gets the main screen's binders. */
    @Test fun itemAdaptersComeWithTheMainScreensBinders() {
        Robolectric.buildActivity(ModuleActivity::class.java).setup()
        val koin = GlobalContext.get()
        val adapter = koin.get<ItemAdapter> { parametersOf(CoroutineScope(Dispatchers.Main), emptyList<Any>()) }
        // assertSame checks identity, so a second factory instance would fail even if it were
        // equal.
        assertSame(koin.get<BinderFactory>(), adapter.binderFactory)
        assertTrue(RootStateViewModel::class.java in adapter.binderFactory.viewBinders)
    }
}
