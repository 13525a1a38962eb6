package app.page

/** The page to load for a content request: its URL and the headers to send with it. */
data class PageRequest @JvmOverloads constructor(
    @JvmField val url: String,
    @JvmField val headers: Map<String, String> = emptyMap(),
) : PageState(url)
