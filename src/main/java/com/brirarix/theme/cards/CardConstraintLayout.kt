/*
 * Gives a ConstraintLayout card styling through a CardHelper that reads its attributes from XML.
 * The helper supplies an optional background and draws over the content. It is told of each size
 * change, and it can fix the height from the width through an aspect ratio.
 */
package com.brirarix.theme.cards

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import cardshape.CardHelper

class CardConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @JvmField
    val cardHelper = CardHelper(this).apply {
        loadAttributes(context, attrs)
    }

    init {
        cardHelper.backgroundDrawable?.let { cardHelper.targetView.background = it }
    }

    /**
     * The helper draws after super.draw, so what it paints lies over the background and children.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        cardHelper.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A positive ratio re-measures with both sizes exact and height equal to width divided by
        // ratio, truncated. For example, width 300 at ratio 1.5 gives 200.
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
        // The helper receives the new size before the superclass handles it.
        cardHelper.onSizeChanged(w, h)
        super.onSizeChanged(w, h, oldw, oldh)
    }

    fun setRadius(cornerRadius: Float) {
        cardHelper.setRadius(cornerRadius)
    }
}
