package com.brirarix.reader.recycler

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.recycler.layoutmanager.GridLayoutManagerFixed

/**
 * Three-column grid whose smooth scroll brings the target row to the top of the list (the
 * category page scrolls to the tapped section's header).
 */
class ScrollTopGridLayoutManager(context: Context) : GridLayoutManagerFixed(context, 3) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
