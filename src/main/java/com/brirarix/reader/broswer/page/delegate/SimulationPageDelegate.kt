package com.brirarix.reader.broswer.page.delegate

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.brirarix.reader.broswer.config.ReaderConfig
import com.brirarix.reader.broswer.view.ReaderView

/**
 * A paper-like turn: the turning page folds back over itself. The fold shows the back of the page
 * (the theme's background, shaded) as wide as half the distance turned, between the page's moving
 * edge and the page beneath, with shadows on both sides of the crease.
 */
class SimulationPageDelegate(readerView: ReaderView) : PageDelegate(readerView) {

    private val backPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val creaseShadow = GradientDrawable(
        GradientDrawable.Orientation.RIGHT_LEFT,
        intArrayOf(0x55000000, 0x00000000)
    )
    private val edgeShadow = GradientDrawable(
        GradientDrawable.Orientation.LEFT_RIGHT,
        intArrayOf(0x66000000, 0x00000000)
    )

    override fun onDraw(canvas: Canvas) {
        val width = viewWidth.toFloat()
        // The fold line sits where the page edge would be; the back of the page lies to its right.
        val fold = when (direction) {
            PageDirection.NEXT -> {
                val x = offsetX.coerceIn(-width, 0f)
                readerView.curPage.translationX = x / 2f
                width + x / 2f
            }

            PageDirection.PREV -> {
                val x = offsetX.coerceIn(0f, width)
                readerView.prevPage.translationX = x / 2f - width
                x / 2f
            }

            else -> return
        }
        val backWidth = when (direction) {
            PageDirection.NEXT -> -offsetX.coerceIn(-width, 0f) / 2f
            else -> offsetX.coerceIn(0f, width) / 2f
        }
        if (backWidth <= 0f || fold >= width) return
        val theme = ReaderConfig.getCurrentTheme()
        backPaint.color = ContextCompat.getColor(readerView.context, theme.bgColorId)
        backPaint.alpha = 235
        val right = (fold + backWidth).coerceAtMost(width)
        canvas.drawRect(fold, 0f, right, viewHeight.toFloat(), backPaint)
        creaseShadow.setBounds((fold - SHADOW_WIDTH).toInt(), 0, fold.toInt(), viewHeight)
        creaseShadow.draw(canvas)
        edgeShadow.setBounds(right.toInt(), 0, right.toInt() + SHADOW_WIDTH, viewHeight)
        edgeShadow.draw(canvas)
    }

    private companion object {
        const val SHADOW_WIDTH = 24
    }
}
