/*
 * A click handler whose action is fixed by type: 0 opens search, and any other value opens the
 * read history screen from the host activity.
 */
package com.brirarix.reader.ui.booklibrary

import android.view.View
import com.brirarix.reader.ui.search.SearchActivity
import com.brirarix.reader.ui.self.ReadHistoryFragment
import kotlin.math.max

internal class BookLibraryClickListener(
    private val fragment: BookLibraryTabFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> SearchActivity.startActivity(
                fragment.requireContext(),
                fragment.searchHints.getOrNull(max(fragment.currentTabIndex, 0))
            )
            1 -> ReadHistoryFragment.start2(fragment.requireActivity())
            else -> ReadHistoryFragment.start2(fragment.requireActivity())
        }
    }
}
