/*
 * Glide target that hands a loaded image back to a suspended coroutine: a successful load resumes
 * its continuation with a bitmap at the drawable's intrinsic size, and a failed load resumes it
 * with null.
 */
package com.welbemex.beacon.repository

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Converts a Glide [Drawable] to a [Bitmap] while preserve its intrinsic size.
 */
class ImageTargetCallback(
    private val continuation: Continuation<Bitmap?>
) : CustomTarget<Drawable>() {

    override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight

        @Suppress("NAME_SHADOWING")
        val bitmap = if (drawable is BitmapDrawable) {
            // A bitmap drawable's own bitmap is reused when it already matches the intrinsic size;
            // otherwise a scaled copy is made, e.g. a 400x200 bitmap on a drawable reporting
            // 200x100 becomes a new 200x100 bitmap.
            val bitmap = drawable.bitmap
            when {
                bitmap == null -> throw IllegalArgumentException("bitmap is null")
                intrinsicWidth != bitmap.width || intrinsicHeight != bitmap.height -> {
                    Bitmap.createScaledBitmap(drawable.bitmap, intrinsicWidth, intrinsicHeight, true)
                }
                else -> drawable.bitmap
            }
        } else {
            // Other drawables are drawn into a new bitmap at their intrinsic size; the old bounds
            // are saved first and put back after drawing, so the drawable keeps the bounds it had.
            val left = drawable.bounds.left
            val top = drawable.bounds.top
            val right = drawable.bounds.right
            val bottom = drawable.bounds.bottom
            val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            drawable.draw(Canvas(bitmap))
            drawable.setBounds(left, top, right, bottom)
            bitmap
        }

        // The continuation is resumed only here or in onLoadFailed, once per load.
        continuation.resume(bitmap)
    }

    /**
     * A failed load resumes with no bitmap, so the notification shows without it.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        continuation.resume(null)
    }

    /**
     * Clearing resumes nothing, so the continuation is resumed only by a finished or failed load.
     */
    override fun onLoadCleared(drawable: Drawable?) {
        // nop
    }
}
