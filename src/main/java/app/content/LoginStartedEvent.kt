package app.content

/** The signal that a login has started: LoginEventMapper sends it once for each login state it is given. */
object LoginStartedEvent
