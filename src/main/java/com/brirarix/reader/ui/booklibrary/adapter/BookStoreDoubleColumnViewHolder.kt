/*
 * Hosts a nested two-column grid of books inside one section row and wires it up once in init,
 * with a shared view pool, no change animations and no nested scrolling.
 */
package com.brirarix.reader.ui.booklibrary.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.brirarix.reader.databinding.BookstoreDoubleColumnBinding
import com.brirarix.reader.recycler.GridSpace2ItemDecoration
import com.brirarix.reader.recycler.layoutmanager.GridLayoutManagerFixed
import com.xiaomi.push.AppHelpers

class BookStoreDoubleColumnViewHolder(
    val binding: BookstoreDoubleColumnBinding,
    pool: RecyclerView.RecycledViewPool
) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Not synchronized; init forces its creation, so the adapter exists as soon as the holder
     * does.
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

            (it.itemAnimator as? SimpleItemAnimator)?.apply {
                supportsChangeAnimations = false
            }

            it.isNestedScrollingEnabled = false

            it.layoutManager = GridLayoutManagerFixed(it.context, 2)

            // Adds the spacing decoration only when none is attached, so spacing is never doubled;
            // the gaps are 20 dp horizontal and 16 dp vertical.
            if (it.itemDecorationCount < 1) {
                val decoration = GridSpace2ItemDecoration(0)
                decoration.horizontalSpacing = AppHelpers.dpToPx(20)
                decoration.verticalSpacing = AppHelpers.dpToPx(16)
                it.addItemDecoration(decoration)
            }
        }
    }
}
