package app.tabs

/** A bottom-navigation tab at [position] was selected again while already selected. */
data class TabSelectedEvent(val position: Int)
