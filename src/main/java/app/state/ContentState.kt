package app.state

/** What a shown page allows: [refreshable] turns pull-to-refresh on. */
data class ContentState(@JvmField val refreshable: Boolean)
