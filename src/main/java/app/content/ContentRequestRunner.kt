package app.content

/** The content loader, as the page coroutines name it. */
typealias ContentRequestRunner = ContentFetcher
