/*
 * A single-method supplier of a RenviTro, or null when there is none.
 */
package app.di

import renvitro.RenviTro

/** The page a login started from (the login referrer), or null. */
fun interface ExternalLoginPresenterInit {
    fun get(): RenviTro?
}
