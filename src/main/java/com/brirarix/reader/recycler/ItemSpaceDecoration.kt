/*
 * Item decoration that reads the child's adapter position and the item count but sets no offsets,
 * so items get no extra space.
 */
package com.brirarix.reader.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpaceDecoration: RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        parent.getChildAdapterPosition(view)
        parent.adapter?.itemCount
    }
}
