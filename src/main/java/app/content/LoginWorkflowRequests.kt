/*
 * Builds the main screen's login outcomes from two sources merged into one state flow: login
 * states that pass LoginWorkflowFilter become replies through LoginRequestMapper, and activity
 * results of type ActivityResultData that pass LoginActivityResultFilter become idle states
 * through LoginSessionMapper. contentRequest then gives the content each outcome loads. A
 * LoginRequired or RouteRequest gives null when its route fails to parse or has no page URI. The
 * when branches are tried in order, so AuthSuccessLoginRequired is matched before the general
 * LoginRequired branch.
 */
package app.content

import app.activity.ActivityResultData
import app.page.PageRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transform
import login.LoginState
import renvitro.KurogoRouteParser

/**
 * What the main screen does after each login (LoginWorkflowFlow): the states it is given are each
 * finished login's reply (LoginWorkflowFilter, LoginRequestMapper) and each login activity closed
 * without a login (LoginActivityResultFilter, LoginSessionMapper), read from the event bus's
 * activity results alone.
 */
fun LoginWorkflowDependencies.loginRequests(): Flow<LoginRequest> = LoginWorkflowFlow(merge(
    flow<LoginState> { loginRequestState.collect(LoginWorkflowFilter(this)) }
        .transform<LoginState, LoginRequestState> { LoginRequestMapper<LoginState>(this).emit(it) },
    flow<Any?> { activityResults.filterIsInstance<ActivityResultData>().collect(LoginActivityResultFilter(this)) }
        .transform<Any?, LoginRequestState> { LoginSessionMapper<ActivityResultData>(this).emit(it as ActivityResultData) },
), this)

/**
 * The content a login outcome loads in the active tab: the login page, the page to go back to or
 * the reply's next page; nothing for a signed-in site's hello (AuthSuccessLoginRequired) and a
 * reply not handled.
 */
fun LoginRequest.contentRequest(): ContentRequest? = when (this) {
    is AuthSuccessLoginRequired -> null
    is LoginRequired -> KurogoRouteParser.parse(url)?.let { route -> route.pageUri()?.let { ContentRequest(route, PageRequest(it)) } }
    is RouteRequest -> referrer?.let { route -> route.pageUri()?.let { ContentRequest(route, PageRequest(it)) } }
    is ContentLoad -> href
    // There is no else branch: LoginRequest is sealed, so adding a new outcome type stops this
    // when from compiling until that type is handled here.
    LoginNotHandled -> null
}
