package app.network

import okhttp3.Response

/** The response's MIME type ("type/subtype"), without parameters; null when it has none. */
fun Response.mimeType(): String? = body?.contentType()?.let { "${it.type}/${it.subtype}" }

/** True when the response came at the end of one or more redirects. */
fun Response.wasRedirected(): Boolean = priorResponse != null
