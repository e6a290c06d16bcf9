/*
 * Computes item offsets for a GridLayoutManager from each item's span group (its row, or its
 * column when scrolling horizontally) and its span index. Outer edges get no spacing, except an
 * optional top edge.
 */
package com.brirarix.reader.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格纯边距装饰器。
 *
 * [horizontalSpacing] 表示网格总列数**跨度**之间的总水平间距。
 *
 * [verticalSpacing] 表示布局的行间距，从第二行开始的每一个条目皆添加该间距。
 */
class GridSpace2ItemDecoration private constructor() : RecyclerView.ItemDecoration() {

    constructor(@Suppress("UNUSED_PARAMETER") mask: Int) : this()

    var includeTopEdge: Boolean = false
    var horizontalSpacing: Int = 10
    var verticalSpacing: Int = 10

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Any layout manager other than GridLayoutManager makes this cast throw.
        val layoutManager = parent.layoutManager as GridLayoutManager
        val adapter = parent.adapter ?: return
        val count = adapter.itemCount
        val holder = parent.getChildViewHolder(view) ?: return
        val position = holder.absoluteAdapterPosition
        // A view with no adapter position gets no offsets from this decoration.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val spanCount = layoutManager.spanCount
        val spanSizeLookup = layoutManager.spanSizeLookup
        val isFirstRow = spanSizeLookup.getSpanGroupIndex(position, spanCount) == 0
        // The last row is whichever span group holds the final item.
        val isLastRow =
            spanSizeLookup.getSpanGroupIndex(position, spanCount) == spanSizeLookup.getSpanGroupIndex(
                count - 1,
                spanCount
            )
        val spanSize = spanSizeLookup.getSpanSize(position)
        val spanIndex = spanSizeLookup.getSpanIndex(position, spanCount)
        if (layoutManager.orientation == RecyclerView.VERTICAL) {
            val spacing = horizontalSpacing
            outRect.top = if (isFirstRow && includeTopEdge) {
                verticalSpacing
            } else {
                0
            }
            // Bottom
            outRect.bottom = if (isLastRow) {
                0
            } else {
                verticalSpacing
            }
            // Left & Right
            if (spanSize == spanCount) {
                // 占满全部跨度
                outRect.left = 0
                outRect.right = 0
            } else {
                // Assumes every item in the row has this span size. With spanCount 4, spanSize 1
                // and spacing 12, groups 0 to 3 get left 0, 3, 6, 9 and right 9, 6, 3, 0, so each
                // gap is 12 and every item gives up 9.
                val group = spanIndex / spanSize
                val columns = spanCount / spanSize
                outRect.left = group * spacing / columns
                outRect.right = spacing - (group + 1) * spacing / columns
            }
        } else {
            // Horizontally, span groups are columns, and each side takes half of
            // horizontalSpacing: 10 gives gaps of 10, while an odd 11 gives 10 after integer
            // division.
            outRect.left = if (isFirstRow) {
                0
            } else {
                horizontalSpacing / 2
            }
            outRect.right = if (isLastRow) {
                0
            } else {
                horizontalSpacing / 2
            }
            outRect.bottom = verticalSpacing
        }
    }
}
