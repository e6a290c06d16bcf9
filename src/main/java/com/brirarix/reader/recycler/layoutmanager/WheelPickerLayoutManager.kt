/*
 * Lays out a vertical list like a picker wheel: items shrink and fade with their distance from the
 * middle, and a LinearSnapHelper settles the nearest item at the center. Attaching stores the
 * RecyclerView and hooks up the snap helper, and after each layout the padding is sized so that
 * edge items can reach the center. Scale is recomputed after layouts and scrolls, smooth scrolls
 * aim an item's center at the middle, and onCenterChanged fires with the centered holder once
 * scrolling stops.
 */
package com.brirarix.reader.recycler.layoutmanager

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.pow

class WheelPickerLayoutManager(context: Context) :
    LinearLayoutManagerFixed(context, RecyclerView.VERTICAL, false) {

    /**
     * 非中心条目的最小缩放比例
     */
    private val minScale = 0.8f

    /**
     * 透明度指数（大于 0 生效，越大非中心的透明度越小）
     */
    private val fadeExponent = 9f

    /**
     * Set only in onAttachedToWindow; while it is null, padding setup and the center callback do
     * nothing.
     */
    private var recyclerView: RecyclerView? = null

    private val snapHelper: LinearSnapHelper = LinearSnapHelper()

    /**
     * Called with the holder of the snapped item each time scrolling goes idle, not only when the
     * centered item changes.
     */
    var onCenterChanged: ((RecyclerView.ViewHolder) -> Unit)? = null

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
        snapHelper.attachToRecyclerView(view)
        // With clipping off, items scrolled into the padding added in onLayoutCompleted stay
        // visible.
        view.clipToPadding = false
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        if (itemCount < 0) return
        // The pre-layout pass places views temporarily for animations, so scaling waits for the
        // real pass.
        if (state.isPreLayout) return
        if (canScrollHorizontally()) {
            applyHorizontalScale()
        } else if (canScrollVertically()) {
            applyVerticalScale()
        }
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        if (itemCount <= 0) return
        val rvWidth = recyclerView?.measuredWidth ?: return
        val rvHeight = recyclerView?.measuredHeight ?: return
        // Padding is sized from the first visible item alone: a 500 px tall list with a 100 px
        // item gets 200 px top and bottom, which lets the first and last items sit in the middle.
        val item = findViewByPosition(findFirstVisibleItemPosition()) ?: return

        val itemWidth = item.measuredWidth
        val itemHeight = item.measuredHeight
        if (canScrollHorizontally()) {
            val padding = (rvWidth - itemWidth) / 2
            recyclerView?.setPadding(padding, 0, padding, 0)
        } else if (canScrollVertically()) {
            val padding = (rvHeight - itemHeight) / 2
            recyclerView?.setPadding(0, padding, 0, padding)
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            val onCenterChanged = onCenterChanged
            if (onCenterChanged != null) {
                // findSnapView picks the child whose center is closest to the list's center.
                val snapView = snapHelper.findSnapView(this)
                if (snapView != null) {
                    val viewHolder = recyclerView?.getChildViewHolder(snapView)
                    if (viewHolder != null) {
                        onCenterChanged(viewHolder)
                    }
                }
            }
        }
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        applyHorizontalScale()
        return super.scrollHorizontallyBy(dx, recycler, state)
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        // The scale uses child positions from after this delta is applied.
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        applyVerticalScale()
        return scrolled
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        val scroller = CenterSmoothScroller(recyclerView.context)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    /**
     * 应用水平方向的缩放比例
     */
    private fun applyHorizontalScale() {
        val centerX = width / 2f
        val childCount = childCount

        for (i in 0 until childCount) {
            val item = getChildAt(i) ?: continue
            val itemCenterX = (getDecoratedLeft(item) + getDecoratedRight(item)) / 2f
            val scale = if (centerX <= 0f) {
                // 控件未完成布局：只取 1
                1f
            } else {
                1f + -1 * (1f - minScale) * min(centerX, abs(centerX - itemCenterX)) / centerX
            }
            item.scaleX = scale
            item.scaleY = scale

            if (fadeExponent > 0f) {
                item.alpha = scale.pow(fadeExponent)
            }
        }
    }

    /**
     * 应用垂直方向的缩放比例
     */
    private fun applyVerticalScale() {
        val centerY = height / 2f
        val childCount = childCount

        for (i in 0 until childCount) {
            val item = getChildAt(i) ?: continue
            val itemCenterY = (getDecoratedTop(item) + getDecoratedBottom(item)) / 2f
            val scale = if (centerY <= 0f) {
                // 控件未完成布局：只取 1
                1f
            } else {
                // Scale falls linearly from 1 at the center to minScale at half the height or
                // more. With height 500, an item centered at 375 gets 1 - 0.2*125/250 = 0.9 and
                // alpha 0.9^9 ≈ 0.39, while at the edge alpha is 0.8^9 ≈ 0.13.
                1f + -1 * (1f - minScale) * min(centerY, abs(centerY - itemCenterY)) / centerY
            }
            item.scaleX = scale
            item.scaleY = scale

            if (fadeExponent > 0f) {
                item.alpha = scale.pow(fadeExponent)
            }
        }
    }

    /** 居中滚动 */
    class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {

        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            val center = boxStart + (boxEnd - boxStart) / 2
            val v = (viewEnd - viewStart) / 2 + viewStart
            // Ignores snapPreference and returns the shift that puts the view's center on the
            // box's center: a box of 0..500 and a view of 300..400 give 250 - 350 = -100.
            return center - v
        }
    }
}
