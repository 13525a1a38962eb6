package app.theme

/** A single colour setting. */
data class ColorValue(@JvmField val color: Int)
