/*
 * Shrinks a text view's measured height so the last visible line ends at the font's descent,
 * dropping the line spacing below it. After AppCompatTextView measures, onMeasure compares line
 * bounds and subtracts the surplus.
 */
package com.brirarix.reader.view.textview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.min

class FixLastLineSpaceTextView : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Reused buffers. secondLastLineBounds actually receives the bounds of the last visible line.
     */
    private val secondLastLineBounds: Rect = Rect()
    private val lastLineBounds: Rect = Rect()

    /**
     * 去掉最后一行可见文字下方多余的行间距
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredWidth = measuredWidth
        val measuredHeight = measuredHeight
        var extraHeight = 0
        if (lineCount > 0) {
            val lastLineIndex = lineCount - 1
            // With maxLines below lineCount, the last visible line is maxLines - 1; otherwise it
            // is the final line.
            val lastVisibleLine = min(maxLines, lineCount) - 1
            if (lastVisibleLine >= 0) {
                val layout = layout
                // getLineBounds returns the line's baseline. For example, a bottom of 120,
                // baseline of 100 and descent of 8 trim 12 px.
                val lastVisibleLineTop = getLineBounds(lastVisibleLine, secondLastLineBounds)
                getLineBounds(lastLineIndex, lastLineBounds)
                // The trim applies when the height is cut exactly at the last visible line's
                // bottom, or when minLines exceeds the actual line count.
                if (getMeasuredHeight() == (layout.height - (lastLineBounds.bottom - secondLastLineBounds.bottom))) {
                    extraHeight = secondLastLineBounds.bottom - (lastVisibleLineTop + layout.paint.fontMetricsInt.descent)
                } else if (minLines > lineCount) {
                    extraHeight = secondLastLineBounds.bottom - (lastVisibleLineTop + layout.paint.fontMetricsInt.descent)
                }
            }
        }
        setMeasuredDimension(measuredWidth, measuredHeight - extraHeight)
    }

}
