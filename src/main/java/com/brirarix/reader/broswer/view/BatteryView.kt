/*
 * Draws a battery icon: an outlined body over 95% of the width, a filled nub at the right, and a
 * fill bar sized by level; setValue is the only path here that triggers a redraw.
 */
package com.brirarix.reader.broswer.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.brirarix.bigger.R

/**
 * 电池电量指示视图
 */
class BatteryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    val paint = Paint()

    var level = 0

    init {
        paint.isAntiAlias = true
        paint.color = context.resources.getColor(R.color.theme_text_40)
    }

    override fun onDraw(canvas: Canvas) {
        val width = width
        val height = height

        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 1f
        val edge = (0.95f * width).toInt()
        // The 0.5 offsets keep the 1px stroke inside the view bounds.
        canvas.drawRect(0.5f, 0.5f, edge - 0.5f, height - 0.5f, paint)

        paint.style = Paint.Style.FILL
        canvas.drawRect(
            edge.toFloat(),
            (height / 4).toFloat(),
            (width).toFloat(),
            (height / 4 + height / 2).toFloat(),
            paint
        )

        // Fill spans the body less a 3px inset per side; width 40 and level 50 give edge 38 and
        // 16px of fill.
        val powerWidth = ((edge - 6) * (level / 100.0f)).toInt()

        canvas.drawRect(3f, 3f, 3f + powerWidth, (height - 3).toFloat(), paint)
    }

    fun setValue(value: Int) {
        if (level == value) return
        level = value
        invalidate()
    }
}
