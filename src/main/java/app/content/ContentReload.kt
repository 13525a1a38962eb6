package app.content

import content.ContentRequestErrorHandler

/** What the error handler gets when the server answers 601: the content must be loaded again. */
class ContentReloadRequest : Exception("The server asked for the content to be loaded again (601)")

/** Reports that the server asked for the content to be loaded again. */
fun ContentRequestErrorHandler.onReloadRequested() = handle(ContentReloadRequest(), null)
