package app.theme

/**
 * The look of the navigation menu and the views in it (search box, section headers, links and
 * footer): colours, text sizes, spacing and the shapes behind links with and without an icon.
 */
data class Theme(
    @JvmField val backgroundColor: Int,
    @JvmField val foregroundColor: Int,
    @JvmField val textColor: Int,
    @JvmField val hintColor: Int,
    @JvmField val linkColor: Int,
    @JvmField val accentColor: Int,
    @JvmField val pressedAccentColor: Int,
    @JvmField val titleTextSize: Float,
    @JvmField val subtitleTextSize: Float,
    @JvmField val spacing: Spacing,
    @JvmField val shapeWithIcon: ShapeStyle,
    @JvmField val shapeWithoutIcon: ShapeStyle,
)
