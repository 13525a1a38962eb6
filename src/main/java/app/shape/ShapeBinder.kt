/*
 * Replaces a view's background with a new filled, rounded drawable. When the view's layout params
 * support margins, it also sets the style's margins on all four sides; other params are left as
 * they are.
 */
package app.shape

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import app.theme.ShapeStyle

/** Draws a [ShapeStyle] behind a view. */
object ShapeBinder {
    @JvmStatic
    fun bind(view: View, style: ShapeStyle) {
        view.background = GradientDrawable().apply {
            setColor(style.fillColor)
            cornerRadius = style.cornerRadius
        }
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.setMargins(style.marginHorizontal, style.marginVertical, style.marginHorizontal, style.marginVertical)
            // Setting the params again makes the view lay itself out with the new margins.
            view.layoutParams = it
        }
    }
}
