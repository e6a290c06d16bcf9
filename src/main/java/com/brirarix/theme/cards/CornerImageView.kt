/*
 * Gives an AppCompatImageView per-corner rounding through a CornerHelper read from XML attributes.
 * The helper may supply a background and draws before the image. It is refreshed after each
 * measure pass, and setRadius chooses which corners get the radius.
 */
package com.brirarix.theme.cards

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import cardshape.CornerHelper

open class CornerImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    @JvmField
    val cornerHelper = CornerHelper(this).apply {
        loadAttributes(context, attrs)
    }

    init {
        cornerHelper.backgroundDrawable?.let { cornerHelper.targetView.background = it }
    }

    final override fun draw(canvas: Canvas) {
        // The helper runs before super.draw, so the background and image are painted after it.
        cornerHelper.draw(canvas)
        super.draw(canvas)
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // With a positive ratio the height becomes width divided by ratio, truncated. For example,
        // width 360 at ratio 1.5 gives 240, and both sizes are then remeasured exactly.
        if (cornerHelper.aspectRatio > 0f) {
            val width = measuredWidth
            val height = (width / cornerHelper.aspectRatio).toInt()
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
        }
        // refresh runs after each measurement, even when no ratio is set.
        cornerHelper.refresh()
    }



    fun setRadius(cornerRadius: Float, topLeft: Boolean, topRight: Boolean, bottomRight: Boolean, bottomLeft: Boolean) {
        cornerHelper.setRadius(cornerRadius, topLeft, topRight, bottomRight, bottomLeft)
    }
}
