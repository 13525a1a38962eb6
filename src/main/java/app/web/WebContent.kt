package app.web

import app.state.ContentState

/**
 * A downloaded page: the URL it was asked for, the base URL to show it at (the final URL after
 * redirects), its body, content type and encoding, and its state.
 */
data class WebContent(
    @JvmField val url: String,
    @JvmField val baseUrl: String,
    @JvmField val data: String?,
    @JvmField val contentType: String?,
    @JvmField val encoding: String?,
    @JvmField val state: ContentState? = ContentState(true),
)
