package app.content

import app.page.PageRequest
import renvitro.KurogoRoute

/**
 * A request to show content: the route asked for, the page to load, what it does to the content
 * stack, the request to show in its place (if any) and where it was asked from.
 */
data class ContentRequest @JvmOverloads constructor(
    @JvmField val renviTro: KurogoRoute,
    @JvmField val page: PageRequest? = null,
    @JvmField val kind: ContentKind = ContentKind.Standard,
    @JvmField val fallback: ContentRequest? = null,
    @JvmField val requestSource: Source = Source.CONTENT,
) : RequestResultBase(renviTro, kind), LoadedItem {

    /** Where a request was asked from. */
    enum class Source {
        CONTENT,
        MENU,
    }
}
