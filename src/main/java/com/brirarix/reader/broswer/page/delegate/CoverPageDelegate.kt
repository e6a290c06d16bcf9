/*
 * Cover turn: on a forward turn the current page follows the finger off to the left; on a back
 * turn the previous page slides in from the left. A shadow strip is drawn just right of the moving
 * edge.
 */
package com.brirarix.reader.broswer.page.delegate

import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import com.brirarix.reader.broswer.view.ReaderView

/** The turning page slides over (back) or off (on) the page beneath it, with a shadow at its edge. */
class CoverPageDelegate(readerView: ReaderView) : PageDelegate(readerView) {

    private val shadow = GradientDrawable(
        GradientDrawable.Orientation.LEFT_RIGHT,
        intArrayOf(0x66000000, 0x00000000)
    )

    override fun onDraw(canvas: Canvas) {
        val width = viewWidth.toFloat()
        val edge = when (direction) {
            PageDirection.NEXT -> {
                // The clamp keeps the page within one width. For example, with width 1080 and
                // offsetX -300, the page sits at -300 and its edge is at 780.
                val x = offsetX.coerceIn(-width, 0f)
                readerView.curPage.translationX = x
                width + x
            }

            PageDirection.PREV -> {
                val x = offsetX.coerceIn(0f, width)
                readerView.prevPage.translationX = x - width
                x
            }

            else -> return
        }
        // The shadow is drawn only while the edge lies strictly inside the view.
        if (edge > 0f && edge < width) {
            shadow.setBounds(edge.toInt(), 0, edge.toInt() + SHADOW_WIDTH, viewHeight)
            shadow.draw(canvas)
        }
    }

    private companion object {
        const val SHADOW_WIDTH = 30
    }
}
