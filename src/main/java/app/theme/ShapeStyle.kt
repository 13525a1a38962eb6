package app.theme

/** The shape drawn behind a view: its fill colour, corner radius and margins in pixels. */
data class ShapeStyle(
    @JvmField val fillColor: Int,
    @JvmField val cornerRadius: Float,
    @JvmField val marginHorizontal: Int,
    @JvmField val marginVertical: Int,
)
