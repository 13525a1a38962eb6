/*
 * A single-method supplier of a hello reply, or null when none.
 */
package app.di

import api.sequencer.HelloApiResponse

/** The site's current hello reply (the login workflow reads its authentication), or null before the first. */
fun interface AppLinkGetter {
    fun get(): HelloApiResponse?
}
