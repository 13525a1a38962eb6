package app.theme

/**
 * Colours of the top navigation bar (the toolbar): its background and its title text, which also
 * tints the navigation and menu icons.
 */
data class TopNavigationBarTheme(
    @JvmField val backgroundColor: Int,
    @JvmField val titleTextColor: Int,
)
