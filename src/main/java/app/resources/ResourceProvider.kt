/*
 * Resource lookups by integer id. format takes its arguments first and the id last, and
 * getDrawable may return null.
 */
package app.resources

import android.graphics.drawable.Drawable

/** Reads the app's resources by id, for view models and parsers that hold no Context. */
interface ResourceProvider {
    fun getColor(id: Int): Int
    fun getString(id: Int): String
    fun format(args: Array<Any>, id: Int): String
    fun getInteger(id: Int): Int
    fun getBoolean(id: Int): Boolean
    fun getDrawable(id: Int): Drawable?
    fun getDimensionPixelSize(id: Int): Int
}
