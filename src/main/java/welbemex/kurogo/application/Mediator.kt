/*
 * Groups what the main screen uses: a pipeline starter, the root view model, the event bus, a
 * navigator that emits content requests and a back-press handler, plus a layoutReady flag that
 * starts false. KurogoApplication.createMediator builds one per screen.
 */
package welbemex.kurogo.application

import app.content.ContentKind
import app.content.ContentRequest
import app.page.PageRequest
import events.EventBus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import renvitro.KurogoRoute
import state.RootStateViewModel

/**
 * What the main screen talks to: the content pipeline it starts, its root view model, the event
 * bus, whether its layout is ready, the navigator that takes the route it was opened with, and the
 * back-press handler.
 */
class Mediator(
    val pipeline: Pipeline,
    val rootViewModel: RootStateViewModel,
    val eventBus: EventBus,
    val navigator: Navigator,
    val backPressHandler: BackPressHandler,
) {
    /** Whether the main screen's root layout is laid out. */
    val layoutReady = MutableStateFlow(false)

    /** Starts loading content and the effects the root view model shows. */
    fun interface Pipeline {
        fun initializePipelineAndEffect()
    }

    /** Takes the content requests of the main screen. */
    class Navigator(val requests: MutableSharedFlow<ContentRequest>) {
        /** The route the screen was opened with (deep link or "url" extra) becomes a root request. */
        fun initialIntent(route: KurogoRoute) {
            // page is null when the route has no displayUrl; the request is still sent with the
            // route alone.
            val page = route.displayUrl?.let { PageRequest(it) }
            // tryEmit never suspends; on the application's flow (replay 1, no extra buffer) it
            // returns false while a collector has not taken the previous request.
            requests.tryEmit(ContentRequest(route, page, ContentKind.Root))
        }
    }

    /** Consumes a back press (true) or leaves it to the system (false). */
    fun interface BackPressHandler {
        fun handleBackPress(): Boolean
    }
}
