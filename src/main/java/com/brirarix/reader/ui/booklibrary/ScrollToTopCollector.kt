/*
 * When the book library navigation button is reselected, scrolls a library page to the top and
 * triggers a refresh. It first scrolls the refresh layout's scroll target according to its view
 * type, then resets the page's recycler view.
 */
package com.brirarix.reader.ui.booklibrary

import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.bigger.R
import com.brirarix.reader.view.padingloader.PageDataStatus
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollToTopCollector(
    private val fragment: IndexBookLibraryPageFragment
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Only reselecting the book library navigation button acts, and nothing happens while the
        // refresh layout reports isRefreshing() or a page load is running.
        if (value == R.id.navigation_book_library_button) {
            fragment.run {
                if (refreshHelper.refreshLayout.isRefreshing()) {
                    // return@run only leaves the run block, and since nothing follows it, emit
                    // simply ends.
                    return@run
                }
                if (pageLoader.status == PageDataStatus.LOADING) {
                    return@run
                }
                // 回到顶部
                val refreshLayout = refreshHelper.refreshLayout
                if (!refreshLayout.isRefreshing()) {
                    // Only RecyclerView, ScrollView and NestedScrollView targets are scrolled; any
                    // other view type is left where it is.
                    val scrollTarget = refreshLayout.getScrollTargetView()
                    if (scrollTarget is RecyclerView) {
                        scrollTarget.scrollToPosition(0)
                    } else if (scrollTarget is ScrollView) {
                        scrollTarget.scrollTo(0, 0)
                    } else if (scrollTarget is NestedScrollView) {
                        scrollTarget.scrollTo(0, 0)
                    }
                    refreshLayout.autoRefresh(0)
                }
                // Runs whenever no early return was taken, even if the scroll target was another
                // view.
                binding.recyclerView.scrollToPosition(0)
            }
        }
    }
}
