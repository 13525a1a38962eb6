package app.content

/** A part of the content screen that may take a back press. */
interface ContentController {
    /** True when the press was taken here; false leaves it to the caller. */
    fun onBackPressed(): Boolean
}
