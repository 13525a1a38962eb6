package app.message

/** A reply to a page's native API call. */
typealias ContentMessage = app.webkit.NativeApiResult
