package events

/** Posted when the main screen's content layout is ready. */
data object ViewLoadedState
