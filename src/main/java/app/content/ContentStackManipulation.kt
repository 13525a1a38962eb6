package app.content

/** What a request does to the content stack, as the web page's reloads name it. */
typealias ContentStackManipulation = ContentKind
