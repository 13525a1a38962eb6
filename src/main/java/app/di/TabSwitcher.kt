/*
 * A single-method callback, usable as a lambda, for changing tab with a request.
 */
package app.di

import app.content.ContentRequest

/** Switches the screen to the tab at [index] and opens [request] there. */
fun interface TabSwitcher {
    fun switchTo(index: Int, request: ContentRequest)
}
