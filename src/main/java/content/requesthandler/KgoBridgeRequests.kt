package content.requesthandler

import app.content.ContentRequest

/** The scheme of the URLs the page's JavaScript sends to the app ("kgobridge://type/path?..."). */
const val KGO_BRIDGE_SCHEME = "kgobridge"

/** Whether [contentRequest] is a call from the page's JavaScript bridge. */
fun isKgoBridgeRequest(contentRequest: ContentRequest): Boolean =
    contentRequest.renviTro.scheme == KGO_BRIDGE_SCHEME

/** The bridge command's type: the URL's host ("geolocation", "dialog", ...). */
fun requestType(contentRequest: ContentRequest): String? = contentRequest.renviTro.host

/** The bridge command's path ("/add", "/alert", ...). */
fun requestPath(contentRequest: ContentRequest): String? = contentRequest.renviTro.path
