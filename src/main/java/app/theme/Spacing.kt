package app.theme

/** Spacing in pixels: the base unit and the left, right and bottom insets. */
data class Spacing(
    @JvmField val unit: Int,
    @JvmField val left: Int,
    @JvmField val right: Int,
    @JvmField val bottom: Int,
)
