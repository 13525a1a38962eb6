/*
 * A single-method supplier of the Application, read when a caller needs it.
 */
package app.di

import android.app.Application

/** The application, for work that needs a context before any screen shows. */
fun interface ApplicationGetter {
    fun get(): Application
}
