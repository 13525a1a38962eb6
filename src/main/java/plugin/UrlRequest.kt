package plugin

import renvitro.KurogoRoute

/**
 * A request to open a route's URL in the app, handed to the plugin session.
 */
class UrlRequest(val route: KurogoRoute)
