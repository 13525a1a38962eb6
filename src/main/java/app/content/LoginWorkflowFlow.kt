/*
 * Turns each upstream login request state into exactly one login request for the collector,
 * reading the current hello response separately for each state. Idle states choose between a
 * required login and a route built from the stored referrer. Response states are classified by
 * login status and by whether the response authority matches the authority the hello requires.
 */
package app.content

import api.sequencer.LoginAccount as ApiResponse
import api.sequencer.isLoggedIn
import api.sequencer.isLoginPending
import api.sequencer.isLogout
import app.page.PageRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoginWorkflowFlow(
    private val upstream: Flow<LoginRequestState>, private val source: LoginWorkflowDependencies
) : Flow<LoginRequest> {

    override suspend fun collect(collector: FlowCollector<LoginRequest>) {
        upstream.collect { requestState ->
            val helloResponse = source.currentHello
            val workflowState = when (requestState) {
                LoginRequestIdle -> {
                    val modoResponse = helloResponse.get()
                    val authentication = modoResponse?.authentication
                    val authFailedUrl = modoResponse?.authFailedUrl
                    // Only an explicit true asks for login; a null hello or missing authentication
                    // leads to the referrer route.
                    if (authentication?.isRequired == true) {
                        LoginRequired(authFailedUrl)
                    } else {
                        val referrer = source.loginReferrerRepository.buildLoginRequest()
                        RouteRequest(referrer)
                    }
                }
                is Response -> {
                    val modoResponse: ApiResponse = requestState.apiResponse
                    val modoHello = helloResponse.get()
                    val renviTro = modoResponse.url?.let { source.createRenviTro(it) }
                    val uri = renviTro?.pageUri()
                    // href is null when the response has no URL, no route is created from it, or
                    // the route has no page URI.
                    val href = if (renviTro == null || uri == null || modoResponse.url == null) {
                        null
                    } else {
                        ContentRequest(
                            href = renviTro,
                            pageRequest = PageRequest(uri),
                            pagePredicate = NegatePredicate(
                                PathPrefixPredicate(modoResponse.url)
                            )
                        )
                    }
                    val authentication = modoHello?.authentication
                    val modoLoginPageUrl = modoResponse.url ?: modoHello?.authFailedUrl
                    // Example: the hello requires authority A; a response from A gives true, and a
                    // response from B gives false.
                    val requestAuthSuccess = authentication?.isRequired == true &&
                            modoResponse.authority == authentication.authority
                    // Pending and logout are tested first; without a matching authority they map
                    // to LoginNotHandled instead of loading content.
                    when {
                        modoResponse.isLoginPending() ||
                                modoResponse.isLogout() ->
                            if (requestAuthSuccess) LoginRequired(modoLoginPageUrl) else LoginNotHandled
                        // The assertion holds because requestAuthSuccess needs a non-null
                        // authentication from modoHello.
                        modoResponse.isLoggedIn() && requestAuthSuccess ->
                            AuthSuccessLoginRequired(modoHello!!)
                        else -> ContentLoad(href)
                    }
                }
                // no other state comes (LoginRequestState is not sealed, as Response is Java)
                else -> LoginNotHandled
            }
            collector.emit(workflowState)
        }
    }

}
