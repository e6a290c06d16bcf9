/*
 * No animation: startScroll jumps the touch point straight to its target and ends the turn at
 * once, so onDraw places nothing.
 */
package com.brirarix.reader.broswer.page.delegate

import android.graphics.Canvas
import com.brirarix.reader.broswer.view.ReaderView

/** Turns pages at once, without moving them. */
class NoAnimPageDelegate(readerView: ReaderView) : PageDelegate(readerView) {

    override fun startScroll(targetX: Float, duration: Int) {
        readerView.setTouchPoint(targetX, readerView.touchY, false)
        onAnimStop()
    }

    override fun onDraw(canvas: Canvas) {
    }
}
