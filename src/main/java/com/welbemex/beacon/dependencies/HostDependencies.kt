/*
 * Process-wide holder of the host app's services for the proximity code. There is one instance per
 * KurogoApplication, built on the first get and returned again while the same application object
 * asks. Its AppConfig, ActivityTracker and Navigator are created once per instance, so every
 * caller shares the same beacon-configuration state flow. serverConfig and tabs look up Koin on
 * each read, so Koin must be started before either is used.
 */
package com.welbemex.beacon.dependencies

import android.app.Activity
import api.sequencer.ApiSequencer
import api.sequencer.MessagingRegistration
import app.content.ContentRequest
import app.modal.ModalDependenciesRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.context.GlobalContext
import welbemex.kurogo.application.KurogoApplication

/**
 * What the proximity part takes from the app it runs in: the app configuration it follows (the
 * beacon setup and the device's messaging registration, both set by the app when the server's
 * answers arrive), the activity tracker and the navigator; and the content dialogs' dependencies.
 * BeaconDependencies and ContentDialogFragment reach it as the app's entry-point dependencies.
 */
class HostDependencies private constructor(private val application: KurogoApplication) {

    class AppConfig {
        /** The site's beacon setup; every new value makes the stored messages invalid. */
        val beaconConfig = MutableStateFlow<Any?>(Unit)

        /**
         * The device's messaging registration, which the proximity requests are made with: the
         * API sequencer's, set when the device registers for push.
         */
        val serverConfig: StateFlow<MessagingRegistration?>
            get() = GlobalContext.get().get<ApiSequencer>().messagingRegistration
    }

    class ActivityTracker(private val application: KurogoApplication) {
        class State(val isInForeground: StateFlow<Boolean>)

        /**
         * Built once at construction, so it follows this application's lifecycle monitor for the
         * life of the instance.
         */
        val state = State(application.activityLifecycleMonitor.foregroundFlow)

        /** Suspends until an activity is shown, and gives it. */
        suspend fun awaitActivity(): Activity = application.activityLifecycleMonitor.getActivity()
    }

    class Navigator(private val application: KurogoApplication) {
        /**
         * GlobalScope is tied to no screen, so work launched here is not cancelled when an
         * activity goes away.
         */
        val scope: CoroutineScope = GlobalScope

        /** Shows the request's content in the main screen. */
        suspend fun navigate(request: ContentRequest) {
            application.contentRequests.emit(request)
        }
    }

    private val config = AppConfig()
    private val tracker = ActivityTracker(application)
    private val navigator = Navigator(application)

    fun appConfig(): AppConfig = config

    fun activityTracker(): ActivityTracker = tracker

    fun navigator(): Navigator = navigator

    /** The dependencies of the open content dialogs (ContentDialogFragment reads them by id). */
    val tabs: ModalDependenciesRegistry get() = GlobalContext.get().get()

    companion object {
        @Volatile
        private var instance: HostDependencies? = null

        @JvmStatic
        @Synchronized
        operator fun get(application: KurogoApplication): HostDependencies =
            instance?.takeIf { it.application === application } ?: HostDependencies(application).also { instance = it }
    }
}
