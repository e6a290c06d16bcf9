/*
 * Shows a rank-list section as an indicator over a horizontal four-row book grid that is set up
 * once and reused. Each bind picks the selected indicator entry's section. If it has no books, the
 * grid hides and, given a loadSection callback, a loading view shows while the section is
 * requested. If it has books, they replace the grid adapter's contents.
 */
package com.brirarix.reader.ui.booklibrary.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.SnapHelper
import com.google.android.material.snackbar.SharedClickDispatcher
import com.brirarix.commons.tools.os.DisplayUtils
import com.brirarix.reader.databinding.BookstoreRankListItemBinding
import com.brirarix.reader.model.booklibrary.BookLibraryItemModel
import com.brirarix.reader.model.booklibrary.BookLibrarySectionModel
import com.brirarix.reader.recycler.LeftLinearSnapHelper
import com.brirarix.reader.recycler.layoutmanager.GridLayoutManagerFixed

/**
 * Rank-list section: an indicator over a horizontal grid of books. The grid shows the indicator
 * tab chosen by item.selectedIndex.
 */
class BookStoreBookRankListViewHolder(
    val binding: BookstoreRankListItemBinding,
    pool: RecyclerView.RecycledViewPool,
    val onSectionClick: ((item: BookLibrarySectionModel, pos: Int) -> Unit)?,
) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    val tabAdapter: BookStoreRankListTabAdapter

    init {
        val screenW = DisplayUtils.getScreenSize(itemView.context).width
        // Cells are 48% of the screen width, so 1080 px gives 518 px and about two columns show at
        // once.
        val itemWidth = (screenW * 0.48f).toInt()
        tabAdapter = BookStoreRankListTabAdapter(itemWidth)

        val helper: SnapHelper = LeftLinearSnapHelper()
        binding.recyclerView.let {
            helper.attachToRecyclerView(it)

            // Shares cell views with other sections through the pool the caller supplies.
            it.setRecycledViewPool(pool)
            (it.itemAnimator as? SimpleItemAnimator)?.apply {
                supportsChangeAnimations = false
            }

            it.layoutManager = GridLayoutManagerFixed(itemView.context, 4, RecyclerView.HORIZONTAL)
            it.adapter = tabAdapter

            // With nested scrolling off, drags on this grid are not passed on to a scrolling
            // parent.
            it.isNestedScrollingEnabled = false
        }
    }

    fun bind(
        item: BookLibraryItemModel?,
        position: Int,
        indicatorItems: List<BookLibraryItemModel?>?,
        tag: String?,
        clickListener: BookChildClickCallback?,
        loadSection: ((section: BookLibrarySectionModel, pos: Int) -> Unit)?
    ) {
        // item and indicatorItems must be non-null or !! throws. An index past the end, such as 4
        // with three entries, falls back to 0, and the reset is written into the item.
        if (item!!.selectedIndex >= indicatorItems!!.size) {
            item.selectedIndex = 0
        }

        val currentSection = indicatorItems[item.selectedIndex]!!.section

        val moreUrlModel = currentSection?.moreUrlModel

        val subItems = currentSection?.items

        val indicator = binding.indicator

        // the "more" button opens the section's own url when it has one, otherwise the tagged list
        moreUrlModel?.let {
            binding.moreView.setOnClickListener(SharedClickDispatcher(10, clickListener, it))
        } ?: run {
            binding.moreView.setOnClickListener(SharedClickDispatcher(11, clickListener, tag))
        }
        // Moves the indicator straight onto the selected tab with zero scroll offset.
        indicator.navigator?.onPageSelected(item.selectedIndex)
        indicator.navigator?.onPageScrolled(item.selectedIndex, 0f, 0)

        // True for a missing section, null items or an empty list.
        val hasNullItem = subItems.isNullOrEmpty()
        binding.let {
            val loadingView = it.loadingView
            val recyclerView = it.recyclerView
            if (hasNullItem) {
                recyclerView.visibility = View.INVISIBLE
                // Without a loader the area stays blank and no spinner shows.
                if (loadSection != null) {
                    loadingView.visibility = View.VISIBLE
                    currentSection?.let { section -> loadSection(section, position) }
                } else {
                    loadingView.visibility = View.GONE
                }
            } else {
                subItems?.let {
                    if (it.isNotEmpty()) {
                        loadingView.visibility = View.GONE
                        recyclerView.visibility = View.VISIBLE

                        // Scrolls back to the first column so a newly chosen tab's list starts at
                        // its beginning.
                        tabAdapter.setItems(it)
                        recyclerView.scrollToPosition(0)

                    } else {
                        recyclerView.visibility = View.INVISIBLE
                        loadingView.visibility = View.GONE
                    }
                }
            }
        }
    }
}
