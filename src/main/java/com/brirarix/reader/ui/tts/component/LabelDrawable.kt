/*
 * Draws a pill-shaped label: a rounded rectangle whose corner radius is half its height, with
 * optional text centered inside the current bounds. Each time bounds are assigned, the left and
 * right edges go to an optional BoundsCallback, so a caller can follow where the label sits
 * horizontally. Text size is fixed at construction, while the intrinsic size comes from the
 * application instance's display density.
 */
package com.brirarix.reader.ui.tts.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.TypedValue
import com.brirarix.bigger.R
import com.brirarix.reader.KMApplication

class LabelDrawable(context: Context) : Drawable() {

    interface BoundsCallback {
        fun onBoundsChanged(left: Int, right: Int)
    }

    var text: String? = null
    private val backgroundPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
    }

    private val textPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
        // 10dp in pixels plus one, then truncated to a whole pixel; at density 2.625 this is 26.25
        // + 1 = 27.25, which gives 27.
        textSize = (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            10f,
            context.resources.displayMetrics
        ) + 1f).toInt().toFloat()
        color = context.resources.getColor(R.color.color_text)
    }

    var boundsCallback: BoundsCallback? = null
    private val bounds = RectF()

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        // Only the horizontal extent is passed on; a change to top or bottom alone still triggers
        // the callback, but with the same left and right values.
        boundsCallback?.onBoundsChanged(left, right)
    }

    override fun draw(canvas: Canvas) {
        // Bounds are copied into one float rect that is reused on every draw, so drawing allocates
        // nothing.
        bounds.set(getBounds())

        canvas.drawRoundRect(
            bounds,
            bounds.height() / 2,
            bounds.height() / 2,
            backgroundPaint
        )

        textPaint.apply {
            val metrics = fontMetrics
            // Centers the glyph box vertically: with top -12 and bottom 3, y = centerY + 7.5 - 3,
            // so the text spans centerY - 7.5 to centerY + 7.5.
            val y = bounds.centerY() + (metrics.bottom - metrics.top) / 2 - metrics.bottom
            // Null or empty text still draws the background shape.
            if (!text.isNullOrEmpty()) {
                val x = bounds.left + (bounds.width() - measureText(text)) / 2
                canvas.drawText(text!!, x, y, this)
            }
        }
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    // 74dp in pixels, rounded
    override fun getIntrinsicWidth(): Int {
        val context = KMApplication.getInstance()
        // Missing resources or metrics make the density 0, so the size becomes 0.
        return (74 * (context.resources?.displayMetrics?.density ?: 0f) + 0.5f).toInt()
    }

    // 20dp in pixels, rounded
    override fun getIntrinsicHeight(): Int {
        val context = KMApplication.getInstance()
        return (20 * (context.resources?.displayMetrics?.density ?: 0f) + 0.5f).toInt()
    }

    @Suppress("DeprecatedCallableAddReplaceWith")
    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
