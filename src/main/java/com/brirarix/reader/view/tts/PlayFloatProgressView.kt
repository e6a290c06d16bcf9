/*
 * Draws a circular progress ring: a faint full-circle track, with a white arc over it that starts
 * at the top and sweeps clockwise in proportion to progress over max. Setting progress clamps it
 * into 0..max and triggers a redraw. setMax only stores the new limit and does not redraw, so it
 * needs to be called before the progress values it bounds.
 */
package com.brirarix.reader.view.tts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.brirarix.bigger.R
import com.xiaomi.push.AppHelpers

class PlayFloatProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : View(context, attrs, defStyle) {

    /**
     * Both paints and the inset math in onDraw share this width; insetting by half of it keeps the
     * centred stroke inside the view bounds.
     */
    private val strokeWidth = AppHelpers.dpToPxFloat(4f)


    private val trackPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = this@PlayFloatProgressView.strokeWidth
        color = ContextCompat.getColor(context, R.color.fade_white_60)
        style = Paint.Style.STROKE
    }

    private val progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = this@PlayFloatProgressView.strokeWidth
        color = Color.WHITE
        style = Paint.Style.STROKE
    }

    private var max = 100
    var progress: Int = 0
        set(value) {

            // Clamped against the max in force at the moment of setting; with max 100, 150 stores
            // 100 and -5 stores 0.
            field = when {
                value > max -> {
                    max
                }
                value < 0 -> {
                    0
                }
                else -> {
                    value
                }
            }

            invalidate()
        }

    fun setMax(max: Int) {
        this.max = max
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val cx = width / 2f
        val cy = height / 2f
        val r = width / 2f
        canvas.drawCircle(cx, cy, r - strokeWidth / 2, trackPaint)
        val left = 0f + strokeWidth / 2
        val top = 0f + strokeWidth / 2
        val right = width - strokeWidth / 2
        val bottom = height - strokeWidth / 2
        val startAngle = 270f
        // Example: progress 25 with max 100 gives 360 * 25 / 100 = 90 degrees, a quarter ring from
        // 270 (the top) clockwise to the right edge.
        val sweepAngle = 360f * progress / max
        canvas.drawArc(left, top, right, bottom, startAngle, sweepAngle, false, progressPaint)
    }

}
