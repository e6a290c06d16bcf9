/*
 * Lays out children like a RelativeLayout while handing corner and aspect-ratio work to a
 * CornerHelper bound to this view. The helper reads XML attributes once in init, is drawn before
 * the normal view content, and is refreshed after every measure pass; setRadius forwards runtime
 * corner changes to it.
 */
package com.brirarix.theme.cards

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import cardshape.CornerHelper

open class CornerRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Initialized before the init block runs, which reads attributes through it.
     */
    val cornerHelper: CornerHelper = CornerHelper(this)

    init {
        cornerHelper.loadAttributes(context, attrs)
        val drawableBg = cornerHelper.backgroundDrawable
        if (drawableBg != null) {
            cornerHelper.targetView.background = drawableBg
        }
    }

    final override fun draw(canvas: Canvas) {
        cornerHelper.draw(canvas)
        super.draw(canvas)
    }

    /**
     * When the aspect ratio is positive the layout measures twice, and the second pass fixes both
     * sizes: measured width 300 with ratio 1.5 gives an exact 300 by 200, so children are measured
     * against the final height.
     */
    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val ratio = cornerHelper.aspectRatio
        if (ratio > 0) {
            val widthSize = measuredWidth
            val heightSize = (widthSize / ratio).toInt()

            super.onMeasure(
                View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.EXACTLY)
            )
        }

        cornerHelper.refresh()
    }

    fun setRadius(
        cornerRadius: Float,
        topLeft: Boolean,
        topRight: Boolean,
        bottomRight: Boolean,
        bottomLeft: Boolean
    ) {
        cornerHelper.setRadius(cornerRadius, topLeft, topRight, bottomRight, bottomLeft)
    }
}
