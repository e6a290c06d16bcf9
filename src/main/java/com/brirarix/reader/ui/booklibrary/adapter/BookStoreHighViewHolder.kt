/*
 * Sets up a section card holding a two-column book grid. The wiring matches the double-column
 * section, except that the item view is the binding's cardRoot rather than its root.
 */
package com.brirarix.reader.ui.booklibrary.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.brirarix.reader.databinding.BookstoreHighItemBinding
import com.brirarix.reader.recycler.GridSpace2ItemDecoration
import com.brirarix.reader.recycler.layoutmanager.GridLayoutManagerFixed
import com.xiaomi.push.AppHelpers

class BookStoreHighViewHolder(
    val binding: BookstoreHighItemBinding,
    pool: RecyclerView.RecycledViewPool
) :
    RecyclerView.ViewHolder(binding.cardRoot) {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Not synchronized; it is created right away in init, so the grid never lacks an adapter.
     */
    val innerAdapter: Lazy<BookStoreDoubleColumnItemAdapter> =
        lazy(LazyThreadSafetyMode.NONE) {
            BookStoreDoubleColumnItemAdapter()
        }

    init {
        val adapter = innerAdapter.value
        binding.recyclerView.let {
            it.adapter = adapter

            it.setRecycledViewPool(pool)
            it.isNestedScrollingEnabled = false
            (it.itemAnimator as? SimpleItemAnimator)?.apply {
                supportsChangeAnimations = false
            }
            it.layoutManager = GridLayoutManagerFixed(it.context, 2)
            // The guard keeps a single spacing decoration, with 20 dp horizontal and 16 dp
            // vertical gaps converted to pixels.
            if (it.itemDecorationCount < 1) {
                val decoration = GridSpace2ItemDecoration(0)
                decoration.horizontalSpacing = AppHelpers.dpToPx(20)
                decoration.verticalSpacing = AppHelpers.dpToPx(16)
                it.addItemDecoration(decoration)
            }
        }
    }
}
