/*
 * Adapts ActionExecute to a click listener; the clicked view, which may be null, is not used.
 */
package app.ui.snackbar

import android.view.View

/** Runs a snackbar action when its button is clicked. */
class ActionClickListener(private val execute: ActionExecute) : View.OnClickListener {
    override fun onClick(view: View?) {
        execute.execute()
    }
}
