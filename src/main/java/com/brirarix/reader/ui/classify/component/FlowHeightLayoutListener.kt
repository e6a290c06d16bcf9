/*
 * Measures a flow layout once after layout. The first child's height counts as one row, and two
 * rows form the collapsed height. Both heights go to the callback before the container is clamped
 * or left to wrap.
 */
package com.brirarix.reader.ui.classify.component

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import com.arc.fast.view.FastFlowLayout

class FlowHeightLayoutListener(
    private val container: FrameLayout,
    private val toggleView: FrameLayout,
    private val arrowView: ImageView,
    private val flowLayout: FastFlowLayout,
    private val onHeightReady: (ruleHeight: Int, maxHeight: Int) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The listener unregisters first so it runs only once; later layouts do not reset the
        // heights.
        flowLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val maxHeight = flowLayout.height
        // With no children, nothing is measured and the callback never fires.
        if (flowLayout.childCount > 0) {
            val child = flowLayout.getChildAt(0)
            val singleRowHeight = child.height
            // Collapsed height shows two rows
            val ruleHeight = singleRowHeight * 2
            onHeightReady(ruleHeight, maxHeight)
            // Example: rows 40 tall give 80, so a container 150 tall is clamped to 80 and the
            // toggle is shown.
            if (container.height > ruleHeight) {
                container.layoutParams = container.layoutParams.apply { height = ruleHeight }
                arrowView.rotation = 0f
                toggleView.visibility = View.VISIBLE
            } else {
                container.layoutParams = container.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
                arrowView.rotation = 180f
                toggleView.visibility = View.GONE
            }
        }
    }
}
