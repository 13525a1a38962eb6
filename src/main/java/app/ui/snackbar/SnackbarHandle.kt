/*
 * dismiss does nothing while no snackbar is set. The field is volatile, so a snackbar set on one
 * thread is seen on another.
 */
package app.ui.snackbar

import com.google.android.material.snackbar.Snackbar

/** A message shown by [SnackbarHelper]; [dismiss] takes it off the screen. */
class SnackbarHandle(val messageText: String?) {
    @Volatile
    internal var snackbar: Snackbar? = null

    fun dismiss() {
        snackbar?.dismiss()
    }
}
