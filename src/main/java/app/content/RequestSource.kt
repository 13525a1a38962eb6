package app.content

/** How a request was asked for, which decides what it does to the content stack. */
interface RequestSource
