/*
 * Holds one tag group row and owns a nested SearchResultTagItemAdapter for that row's books. The
 * nested RecyclerView is configured once, at construction. SearchResultTagAdapter then only swaps
 * the data and listeners on each bind, and the same inner adapter is reused while the holder is
 * recycled.
 */
package com.brirarix.reader.ui.search.result

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.brirarix.reader.databinding.ItemSearchResultTagBinding
import com.brirarix.reader.recycler.GridSpace2ItemDecoration
import com.brirarix.reader.recycler.layoutmanager.GridLayoutManagerFixed
import com.xiaomi.push.AppHelpers

class SearchResultTagViewHolder(val binding: ItemSearchResultTagBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val itemAdapter = SearchResultTagItemAdapter()

    init {
        binding.recyclerTag.apply {
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // A single span laid out horizontally gives one row of book cells that scrolls
            // sideways.
            layoutManager = GridLayoutManagerFixed(
                /* context = */ itemView.context,
                /* spanCount = */ 1,
                /* orientation = */ RecyclerView.HORIZONTAL,
            )
            adapter = itemAdapter

            layoutManager
            // Nested scrolling is disabled, so this inner list does not take part in nested
            // scrolling with the outer list.
            isNestedScrollingEnabled = false

            // The guard keeps the spacing decoration from being added twice; it sets a 12dp
            // horizontal gap between cells and no vertical gap.
            if (itemDecorationCount < 1) {
                GridSpace2ItemDecoration(0).apply {
                    horizontalSpacing = AppHelpers.dpToPx(12)
                    verticalSpacing = 0
                }.also {
                    addItemDecoration(it)
                }
            }
        }
    }
}
