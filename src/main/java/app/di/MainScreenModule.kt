package app.di

import app.activity.ActivityLifecycleMonitor
import app.content.viewbinding.BinderFactory
import app.content.viewbinding.RootStateViewModelBinder
import module.ContentInsetsHelper
import module.ContentLayoutHelper
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import state.RootStateViewModel
import welbemex.kurogo.application.KurogoApplication

/** The main screen's Koin bindings: its binder registry, layout helpers and the app's activity monitor. */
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
        single<ActivityLifecycleMonitor> { (androidContext() as KurogoApplication).activityLifecycleMonitor }
    }
}
