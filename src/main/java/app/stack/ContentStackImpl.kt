package app.stack

/** A request's acquired content, as the page loader names it. */
typealias ContentStackImpl = content.stack.RequestContent
