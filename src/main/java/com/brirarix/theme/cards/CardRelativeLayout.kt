/*
 * Gives a RelativeLayout card styling through a CardHelper whose attributes come from XML. The
 * helper applies an optional background and draws over the content. It is told of each size
 * change, and it can lock the height to the width by an aspect ratio.
 */
package com.brirarix.theme.cards

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.RelativeLayout
import cardshape.CardHelper

class CardRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    @JvmField
    val cardHelper = CardHelper(this).apply {
        loadAttributes(context, attrs)
    }
    
    init {
        // The background is replaced only when the helper loaded one from the attributes.
        // Otherwise the view keeps its usual background.
        cardHelper.backgroundDrawable?.let { cardHelper.targetView.background = it }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        cardHelper.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // If the ratio is positive, a second measure pass fixes the height at width divided by
        // ratio. For example, width 400 at ratio 1.6 gives 250.
        if (cardHelper.aspectRatio > 0f) {
            val width = measuredWidth
            val height = (width / cardHelper.aspectRatio).toInt()
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        cardHelper.onSizeChanged(w, h)
        super.onSizeChanged(w, h, oldw, oldh)
    }

    fun setRadius(cornerRadius: Float) {
        cardHelper.setRadius(cornerRadius)
    }
}
