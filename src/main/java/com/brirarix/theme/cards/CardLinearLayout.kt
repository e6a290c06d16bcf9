/*
 * Gives a LinearLayoutCompat card styling through a CardHelper read from XML attributes. The
 * helper applies an optional background and paints on top of the children after each draw. It can
 * fix the height from the measured width.
 */
package com.brirarix.theme.cards

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import cardshape.CardHelper

open class CardLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    @JvmField
    val cardHelper = CardHelper(this).apply {
        loadAttributes(context, attrs)
    }

    init {
        cardHelper.backgroundDrawable?.let { cardHelper.targetView.background = it }
    }

    /**
     * super.draw runs first, so the helper's output is painted over the children.
     */
    final override fun draw(canvas: Canvas) {
        super.draw(canvas)
        cardHelper.draw(canvas)
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // With a positive ratio the height becomes width divided by ratio, cut to an int. For
        // example, 320 at 2.0 gives 160, and both sizes are then measured exactly.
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
        // The helper learns the new size before the superclass handles it.
        cardHelper.onSizeChanged(w, h)
        super.onSizeChanged(w, h, oldw, oldh)
    }

    fun setRadius(cornerRadius: Float) {
        cardHelper.setRadius(cornerRadius)
    }
}
