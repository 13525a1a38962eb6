/*
 * A function-like factory that maps a URL string to its route, or to null.
 */
package app.di

import renvitro.KurogoRoute

/** Makes the route of a URL (KurogoRouteParser.create); null for a URL that is no route. */
fun interface RenviTroFactory {
    operator fun invoke(url: String): KurogoRoute?
}
