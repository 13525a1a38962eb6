/*
 * Passes login-return content to the content screen through a shared flow, and also sends requests
 * that have a URL to the app-wide content requests as a root route.
 */
package web

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import renvitro.RenviTroCreator
import welbemex.kurogo.application.KurogoApplication
import welbemex.kurogo.application.Mediator

/**
 * Hands the content a login return wants shown to the content screen, which collects [requests]
 * and opens each one.
 */
class WebContentRepository {
    /**
     * Replay 1 lets a late collector get the latest request, and the extra buffer lets tryEmit
     * succeed without suspending.
     */
    private val pending = MutableSharedFlow<WebContentRequest>(replay = 1, extraBufferCapacity = 4)

    val requests: SharedFlow<WebContentRequest> = pending.asSharedFlow()

    fun canHandle(request: WebContentRequest): Boolean = request.url != null

    fun handle(request: WebContentRequest) {
        // This emit happens even when url is null; only the route step needs a URL.
        pending.tryEmit(request)
        // The main screen opens it as the route it is brought up with.
        request.url?.let(RenviTroCreator::create)?.let { Mediator.Navigator(KurogoApplication.instance.contentRequests).initialIntent(it) }
    }
}
