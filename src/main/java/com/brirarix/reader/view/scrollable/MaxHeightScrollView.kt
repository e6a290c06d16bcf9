/*
 * Extends NestedScrollView so its measured height can be capped by a maxHeight read from XML
 * attributes. A value of 0 means no cap, and onMeasure then measures normally.
 */
package com.brirarix.reader.view.scrollable

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import com.brirarix.reader.R

/**
 * 可限制最大高度的ScrollView
 */
class MaxHeightScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    private var maxHeight = 0

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView).apply {
                // Reads index 0 of the MaxHeightScrollView styleable, defaulting to 0 (no cap)
                // when the attribute is absent.
                maxHeight = getDimensionPixelSize(
                    0,
                    0
                )
            }.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The incoming height spec is combined with the cap, so the height is at most maxHeight
        // and never more than the parent offers.
        if (maxHeight > 0) {
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)
            super.onMeasure(
                widthMeasureSpec,
                if (heightMode == MeasureSpec.UNSPECIFIED || heightSize > maxHeight) {
                    MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
                } else {
                    heightMeasureSpec
                }
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
