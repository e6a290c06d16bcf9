/*
 * Slides the reader's page views by setting their translationX from the drag offset on every draw,
 * and puts the next page back at zero once the turn's animation stops.
 */
package com.brirarix.reader.broswer.page.delegate

import android.graphics.Canvas
import com.brirarix.reader.broswer.view.ReaderView

/** The current page and its neighbour move side by side, like a strip of paper. */
class SlidePageDelegate(readerView: ReaderView) : PageDelegate(readerView) {

    override fun onDraw(canvas: Canvas) {
        val width = viewWidth.toFloat()
        when (direction) {
            PageDirection.NEXT -> {
                // Clamped to one width: a width of 1080 and an offsetX of -300 put the current
                // page at -300 and the next page at 780.
                val x = offsetX.coerceIn(-width, 0f)
                readerView.curPage.translationX = x
                readerView.nextPage.translationX = width + x
            }

            PageDirection.PREV -> {
                val x = offsetX.coerceIn(0f, width)
                readerView.prevPage.translationX = x - width
                readerView.curPage.translationX = x
            }

            else -> {}
        }
    }

    override fun onAnimStop() {
        super.onAnimStop()
        readerView.nextPage.translationX = 0f
    }
}
