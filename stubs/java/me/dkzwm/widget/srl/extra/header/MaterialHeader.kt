// Stand-in for me.dkzwm.widget.srl.extra.header.MaterialHeader (SmoothRefreshLayout is not served).
package me.dkzwm.widget.srl.extra.header

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import me.dkzwm.widget.srl.indicator.IIndicator

/** A refresh header: a filled circle in the first scheme colour, shown while refreshing. */
class MaterialHeader<T : IIndicator>(context: Context) : View(context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setColorSchemeColors(colors: IntArray) {
        if (colors.isNotEmpty()) {
            // Only the first colour is used here; the library's header draws a spinner that cycles
            // through all the scheme colours.
            paint.color = colors[0]
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (36 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            size + paddingTop + paddingBottom
        )
    }

    override fun onDraw(canvas: Canvas) {
        val radius = (height - paddingTop - paddingBottom) / 2f
        canvas.drawCircle(width / 2f, paddingTop + radius, radius, paint)
    }
}
