package page

/**
 * The page data the toolbar reads: the image shown in place of the title, if any.
 */
data class PageUrl(val imageUrl: String?)
