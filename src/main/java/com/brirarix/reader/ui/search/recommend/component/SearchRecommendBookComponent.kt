/*
 * Shows a two-column grid of recommended books with a "see all" link to the full leaderboard.
 * initView binds the layout and wires up the grid, so it must run before showBooks, which uses
 * binding!!. Book taps go through BookClickHandler.
 */
package com.brirarix.reader.ui.search.recommend.component

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.SimpleItemAnimator
import com.brirarix.reader.databinding.IncludeSearchRecommendBookLayoutBinding
import com.brirarix.reader.model.search.BookSearchAgentBookModel
import com.brirarix.reader.recycler.layoutmanager.GridLayoutManagerFixed
import com.brirarix.reader.ui.base.BaseContract
import com.brirarix.reader.ui.fullleaderboard.FullLeaderboardTabFragment
import com.brirarix.reader.ui.search.recommend.adapter.RecommendBookAdapter

class SearchRecommendBookComponent :
    BaseContract.ComponentBinding<IncludeSearchRecommendBookLayoutBinding>() {

    val targetAdapter by lazy(LazyThreadSafetyMode.NONE) {
        RecommendBookAdapter(BookClickHandler(this))
    }

    fun showBooks(item: BookSearchAgentBookModel?) {
        // A null item is ignored, which keeps the books and "see all" target already shown.
        item ?: return
        // A missing or empty book list resets the grid to empty.
        targetAdapter.reset(item.books?.takeIf { it.isNotEmpty() } ?: ArrayList())
        // The listener is replaced on each call, so "see all" always opens the latest item's rank.
        binding!!.seeAllView.setOnClickListener {
            // Without rank_info, tapping "see all" does nothing.
            item.rank_info?.let { rank ->
                FullLeaderboardTabFragment.start(it.context, rank.key, rank.rankId)
            }
        }
    }


    fun initView(binding: IncludeSearchRecommendBookLayoutBinding, owner: LifecycleOwner) {
        // bind must come first so that this.binding is non-null below.
        bind(binding, owner)
        this.binding!!.recyclerBook.also { recyclerView ->
            recyclerView.adapter = targetAdapter
            (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // With nested scrolling off, the grid scrolls with its parent instead of by itself.
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.layoutManager =
                GridLayoutManagerFixed(recyclerView.context, 2)
        }
    }
}
