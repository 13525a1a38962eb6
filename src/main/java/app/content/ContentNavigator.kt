package app.content

/** Navigates back through content. */
interface ContentNavigator {
    /** Goes back one step; false when there is nothing to go back to. */
    fun goBack(): Boolean
}
