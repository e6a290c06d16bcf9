package com.brirarix.reader.broswer.page.delegate

import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import com.brirarix.reader.broswer.view.ReaderView

/**
 * Turns the pages of a [ReaderView] by drag and by tap. A drag picks its direction from the first
 * move past the slop; on release the page finishes its turn, or goes back when the finger last
 * moved the other way. The scroller drives the touch point (ReaderView.computeScroll), the
 * subclass places the three page views from it in [onDraw], and [onAnimStop] turns the page.
 */
abstract class PageDelegate(val readerView: ReaderView) {

    val scroller = Scroller(readerView.context, DecelerateInterpolator())

    var viewWidth: Int = readerView.width
    var viewHeight: Int = readerView.height

    var isRunning = false
    var isStarted = false
    var isMoved = false
    var isCancel = false

    var direction = PageDirection.NONE
        private set

    /** ReaderView keeps the neighbouring pages hidden; the one the turn uncovers is shown. */
    open fun setDirection(direction: PageDirection) {
        this.direction = direction
        when (direction) {
            PageDirection.NEXT -> readerView.nextPage.visibility = View.VISIBLE
            PageDirection.PREV -> {
                readerView.prevPage.translationX = -viewWidth.toFloat()
                readerView.prevPage.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    fun setViewSize(width: Int, height: Int) {
        viewWidth = width
        viewHeight = height
    }

    /** Horizontal distance of the touch point from the start of the gesture. */
    protected val offsetX: Float
        get() = readerView.touchX - readerView.startX

    private fun hasPrev(): Boolean {
        val viewModel = readerView.mViewModel ?: return false
        return viewModel.getCurrentPageIndex() > 0 || viewModel.chapterNumber > 1
    }

    private fun hasNext(): Boolean = readerView.mViewModel != null && readerView.pageFactory.hasNextPage()

    open fun onTouch(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (!scroller.isFinished) {
                    scroller.abortAnimation()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (!isMoved) {
                    val dx = event.x - readerView.startX
                    val turn = if (dx > 0) PageDirection.PREV else PageDirection.NEXT
                    if ((turn == PageDirection.PREV && !hasPrev()) || (turn == PageDirection.NEXT && !hasNext())) {
                        return
                    }
                    setDirection(turn)
                    isMoved = true
                    isStarted = true
                }
                readerView.setTouchPoint(event.x, event.y)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!isMoved || direction == PageDirection.NONE) {
                    return
                }
                readerView.setTouchPoint(event.x, event.y, false)
                isCancel = event.actionMasked == MotionEvent.ACTION_CANCEL || when (direction) {
                    PageDirection.NEXT -> readerView.touchX > readerView.lastX
                    else -> readerView.touchX < readerView.lastX
                }
                val target = when {
                    isCancel -> readerView.startX
                    direction == PageDirection.NEXT -> readerView.startX - viewWidth
                    else -> readerView.startX + viewWidth
                }
                startScroll(target, DEFAULT_DURATION)
            }
        }
    }

    /** Turns back one page with the animation; [speed] is its duration in milliseconds. */
    fun prevPageByAnim(speed: Int) {
        if (isRunning || !hasPrev()) return
        setDirection(PageDirection.PREV)
        isCancel = false
        isStarted = true
        readerView.setStartPoint(0f, viewHeight / 2f, false)
        startScroll(viewWidth.toFloat(), speed)
    }

    /** Turns on one page with the animation; [speed] is its duration in milliseconds. */
    fun nextPageByAnim(speed: Int) {
        if (isRunning || !hasNext()) return
        setDirection(PageDirection.NEXT)
        isCancel = false
        isStarted = true
        readerView.setStartPoint(viewWidth.toFloat(), viewHeight / 2f, false)
        startScroll(0f, speed)
    }

    /** Moves the touch point to [targetX] over [duration] ms; ReaderView.computeScroll follows it. */
    protected open fun startScroll(targetX: Float, duration: Int) {
        val startX = readerView.touchX.toInt()
        scroller.startScroll(startX, readerView.touchY.toInt(), targetX.toInt() - startX, 0, duration)
        isRunning = true
        readerView.invalidate()
    }

    /** Places the page views for the current touch point and draws what lies over them. */
    abstract fun onDraw(canvas: Canvas)

    /** The animation ended: the page turns unless the turn was cancelled, then the views go home. */
    open fun onAnimStop() {
        val turn = direction
        if (!isCancel && turn != PageDirection.NONE) {
            readerView.turnPage(turn)
        }
        isStarted = false
        isMoved = false
        setDirection(PageDirection.NONE)
        resetPages()
    }

    /** Puts the page views back: the current and next page in place, the previous one off screen. */
    fun resetPages() {
        readerView.curPage.translationX = 0f
        readerView.nextPage.translationX = 0f
        readerView.prevPage.translationX = -viewWidth.toFloat()
        readerView.invalidate()
    }

    open fun onDestroy() {
        if (!scroller.isFinished) {
            scroller.abortAnimation()
        }
    }

    companion object {
        const val DEFAULT_DURATION = 300
    }
}
