package app.di

import app.content.viewbinding.BinderFactory
import app.content.viewbinding.RootStateViewModelBinder
import module.ContentInsetsHelper
import module.ContentLayoutHelper
import org.koin.dsl.module
import state.RootStateViewModel

/** The main screen's Koin bindings: its binder registry and layout helpers. */
object MainScreenModule {
    @JvmField
    val module = module {
        single {
            BinderFactory(
                viewBinders = mapOf(RootStateViewModel::class.java to { RootStateViewModelBinder() }),
            )
        }
        single { ContentLayoutHelper() }
        single { ContentInsetsHelper() }
    }
}
