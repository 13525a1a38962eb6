/*
 * Lets pipelines match their items by the route each came from, which may be null.
 */
package app.content

import renvitro.KurogoRoute

/** Something loaded into a content pipeline, known by the route it came from. */
interface LoadedItem {
    fun getSource(): KurogoRoute?
}
