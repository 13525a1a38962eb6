package app.content

import renvitro.KurogoRoute

/**
 * What the main screen does after a login (LoginWorkflowFlow's outcomes): LoginRequired loads the
 * login page (AuthSuccessLoginRequired asks for the site's hello again), RouteRequest and
 * ContentLoad load their content in the active tab, LoginNotHandled does nothing.
 */
sealed interface LoginRequest

/** Back to the page the login was asked from (LoginRequestFactory: the active tab's page), if any. */
data class RouteRequest(@JvmField val referrer: KurogoRoute?) : LoginRequest

/** The page the login reply goes to next, if it names one. */
data class ContentLoad(@JvmField val href: ContentRequest?) : LoginRequest

/** A login reply the main screen has nothing to do for. */
object LoginNotHandled : LoginRequest
