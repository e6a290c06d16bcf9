/*
 * Builds one `BookCategoryStyleSexFragment` per tab, passing the tab's key, and gives the tab's
 * title as the page title. Pages other than the current one are not resumed.
 */
package com.brirarix.reader.ui.bookcategory.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brirarix.reader.ui.bookcategory.BookCategoryStyleSexFragment
import java.util.UUID

class BookCategoryTabPagerAdapter(
    fm: FragmentManager,
    private val tabs: ArrayList<Pair<String, String>>
) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = tabs.size

    override fun getItem(position: Int): Fragment {
        val tab = tabs[position]
        return when (val key = tab.first) {
            "MALE" -> {
                BookCategoryStyleSexFragment.newInstance(key)
            }
            "FEMALE" -> {
                BookCategoryStyleSexFragment.newInstance(key)
            }
            else -> {
                BookCategoryStyleSexFragment.newInstance(key)
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return tabs[position].second
    }

    /**
     * The id is derived from key plus title, so it stays the same across rebuilds.
     * FragmentPagerAdapter uses it in its fragment tag to find a page it has already created.
     */
    override fun getItemId(position: Int): Long {
        val item = tabs[position]
        val input = item.first + item.second
        // Kotlin encodes the string as UTF-8, and nameUUIDFromBytes always returns the same UUID
        // for the same bytes. Its upper 64 bits become the id.
        return UUID.nameUUIDFromBytes(input.toByteArray()).mostSignificantBits
    }
}
