/*
 * Forwards each id to the Android Resources it wraps, so callers need no Context. An unknown id
 * makes the framework throw Resources.NotFoundException.
 */
package app.resources

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

/** The ResourceProvider over the app's Resources. */
class AndroidResourceProvider(private val resources: Resources) : ResourceProvider {
    /**
     * A null theme means colours and drawables resolve without any theme attributes.
     */
    override fun getColor(id: Int): Int = ResourcesCompat.getColor(resources, id, null)

    override fun getString(id: Int): String = resources.getString(id)

    /**
     * The args are spread into the string resource's format placeholders, in the order given.
     */
    override fun format(args: Array<Any>, id: Int): String = resources.getString(id, *args)

    override fun getInteger(id: Int): Int = resources.getInteger(id)

    override fun getBoolean(id: Int): Boolean = resources.getBoolean(id)

    override fun getDrawable(id: Int): Drawable? = ResourcesCompat.getDrawable(resources, id, null)

    override fun getDimensionPixelSize(id: Int): Int = resources.getDimensionPixelSize(id)
}
