/*
 * Gives a FrameLayout card styling through a CardHelper loaded from XML attributes. The helper
 * sets an optional background and paints after the view's own drawing. It can fix the height from
 * the width by an aspect ratio, which can also be changed at runtime.
 */
package com.brirarix.theme.cards

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import cardshape.CardHelper

open class CardFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    val cardHelper = CardHelper(this).apply {
        loadAttributes(context, attrs)
    }

    init {
        cardHelper.backgroundDrawable?.let { cardHelper.targetView.background = it }
    }

    final override fun draw(canvas: Canvas) {
        super.draw(canvas)
        cardHelper.draw(canvas)
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A ratio of 0 or less keeps the normal measurement. Otherwise the view is measured a
        // second time at width and width divided by ratio: 0.75 with width 300 gives 400.
        if (cardHelper.aspectRatio > 0f) {
            val width = measuredWidth
            val height = (width / cardHelper.aspectRatio).toInt()
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
        }
    }

    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        cardHelper.onSizeChanged(w, h)
        super.onSizeChanged(w, h, oldw, oldh)
    }

    fun setRadius(cornerRadius: Float) {
        cardHelper.setRadius(cornerRadius)
    }

    /**
     * The layout is requested only when the ratio really changes, so setting the same value again
     * does nothing.
     */
    fun setAspectRatio(aspectRatio: Float) {
        if (cardHelper.aspectRatio != aspectRatio) {
            cardHelper.aspectRatio = aspectRatio
            requestLayout()
        }
    }

}
