/*
 * Declared as a fun interface, so a Kotlin lambda can stand in for it.
 */
package app.ui.snackbar

/** What a snackbar's action button does. */
fun interface ActionExecute {
    fun execute()
}
