/*
 * Shows the search history list and hides the whole section when there is none. Taps on history
 * entries go to the callback's itemClickListener. updateHistory uses binding!!, so the component
 * must be bound first.
 */
package com.brirarix.reader.ui.search.recommend.component

import android.view.View
import com.brirarix.reader.databinding.IncludeSearchHistoryLayoutBinding
import com.brirarix.reader.model.search.SearchHistoryAdapter
import com.brirarix.reader.ui.base.BaseContract
import com.brirarix.reader.ui.search.recommend.SearchRecommendFragment

class SearchHistoryComponent(callback: SearchRecommendFragment.HistoryComponentCallback) :
    BaseContract.ComponentBinding<IncludeSearchHistoryLayoutBinding>() {


    interface HistoryCallback {
        val itemClickListener: (String) -> Unit
        val removeAllClickListener: () -> Unit
    }

    val callback: HistoryCallback = callback
    /**
     * The adapter is built on first use, with no locking, so it must be created and used on one
     * thread. It forwards each clicked entry string to the callback.
     */
    val historyAdapter by lazy(LazyThreadSafetyMode.NONE) {
        SearchHistoryAdapter().also { adapter ->
            adapter.onItemClick = {
                callback.itemClickListener(it)
            }
        }
    }

    /**
     * A null or empty list hides the section and clears the adapter. Otherwise the section becomes
     * visible and the list replaces the adapter's contents.
     */
    fun updateHistory(list: List<String>?) {
        historyAdapter.also { adapter ->
            if (list.isNullOrEmpty()) {
                binding!!.root.visibility = View.GONE
                adapter.items.clear()
                adapter.items.addAll(ArrayList())
                adapter.notifyDataSetChanged()
            } else {
                binding!!.root.visibility = View.VISIBLE
                adapter.items.clear()
                adapter.items.addAll(list)
                adapter.notifyDataSetChanged()
                // After a new list is shown, the view jumps back to its first entry.
                binding?.recyclerHistory?.scrollToPosition(0)
            }
        }
    }
}
