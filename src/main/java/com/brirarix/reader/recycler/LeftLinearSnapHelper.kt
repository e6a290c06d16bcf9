/*
 * findSnapView picks the visible child whose decorated start lies nearest the padded start.
 * calculateDistanceToFinalSnap returns the horizontal scroll that moves that start onto the padded
 * start. Both share one OrientationHelper, cached per layout manager.
 */
package com.brirarix.reader.recycler

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps the horizontal list so the nearest column lines up with the list's left edge, rather
 * than with its centre as LinearSnapHelper does.
 */
class LeftLinearSnapHelper : LinearSnapHelper() {
    private var helper: OrientationHelper? = null

    private fun helperFor(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        // Rebuilt whenever a different layout manager is passed, so the helper always measures the
        // list it is given.
        return helper?.takeIf { it.layoutManager === layoutManager }
            ?: OrientationHelper.createHorizontalHelper(layoutManager).also { helper = it }
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val orientationHelper = helperFor(layoutManager)
        // Example: a child starting at 130 with left padding 16 gives dx 114, which scrolls the
        // list 114 pixels so the child meets the padding; the vertical distance is always 0.
        return intArrayOf(orientationHelper.getDecoratedStart(targetView) - orientationHelper.startAfterPadding, 0)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (!layoutManager.canScrollHorizontally()) return super.findSnapView(layoutManager)
        val orientationHelper = helperFor(layoutManager)
        val start = orientationHelper.startAfterPadding
        var closest: View? = null
        var closestDistance = Int.MAX_VALUE
        for (index in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(index) ?: continue
            // The absolute value lets a child that is partly off the left edge win; on a tie the
            // earlier child is kept.
            val distance = Math.abs(orientationHelper.getDecoratedStart(child) - start)
            if (distance < closestDistance) {
                closestDistance = distance
                closest = child
            }
        }
        return closest
    }
}
