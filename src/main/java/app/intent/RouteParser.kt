package app.intent

/** Parses URLs into routes. */
typealias RouteParser = renvitro.KurogoRouteParser
