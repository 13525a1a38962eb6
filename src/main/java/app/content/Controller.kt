package app.content

/** The pipelines' content as the screen asks it. */
interface Controller {
    /** Takes a page's full-screen view off the screen: true when there was one. */
    fun removeCustomView(): Boolean
}
