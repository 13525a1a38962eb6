/*
 * Describes one request to show content: its route, page, stack effect, fallback, origin and
 * pipeline option. It is also a LoadedItem and a RequestResultBase built from its route and kind.
 * As a data class, only the primary-constructor fields count for equals, hashCode and copy, so
 * result and bridgeInfo, which live in the body, never make two requests differ and are not
 * carried over by copy. The secondary constructor is the Reuse shortcut, and url is just another
 * name for the route.
 */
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
    /** How the request joins its pipeline. */
    @JvmField val option: PipelineOption? = null,
    /** The pipeline item this request stands for, when it reuses one. */
    @JvmField val existing: LoadedItem? = null,
) : RequestResultBase(renviTro, kind), LoadedItem {

    /**
     * A request for [href]'s page that is pointed at the newest item of its pipeline that
     * [pagePredicate] accepts (PipelineOption.Reuse), as the login workflow's ContentLoad is.
     */
    constructor(href: KurogoRoute, pageRequest: PageRequest, pagePredicate: (LoadedItem, LoadedItem) -> Boolean) :
        this(href, pageRequest, option = PipelineOption.Reuse(pagePredicate))

    /** The result of the page the request was asked from, when it came from a shown page. */
    @JvmField
    var result: RequestResultBase? = null

    /** The way back to the page the request came from, for the page's JavaScript bridge calls. */
    @JvmField
    var bridgeInfo: bridge.JavaScriptBridge? = null

    /** Where a request was asked from. */
    enum class Source {
        /**
         * CONTENT is the default when no source is given.
         */
        CONTENT,
        MENU,
    }

    /** The route asked for. */
    val url: KurogoRoute get() = renviTro

    /**
     * The rewritten request comes from data-class copy, so its result and bridgeInfo start out
     * null and must be set again if the rewrite needs them.
     */
    companion object {
        /**
         * The request with its route and page replaced (the login handler's rewrite); the mask's
         * bits 2-6 keep the other fields.
         */
        @JvmStatic
        fun copy(request: ContentRequest, route: renvitro.RenviTro, page: app.page.PageState?, unused1: Any?, unused2: Any?, mask: Int): ContentRequest =
            request.copy(renviTro = route as KurogoRoute, page = page as PageRequest?)
    }
}
