/*
 * Supplies one fragment per tab title: the bookshelf page for one known title, and the history
 * fragment for the other and for any unmatched title. Page titles come straight from the list, and
 * item ids are derived from the titles, so a given title keeps the same id.
 */
package com.brirarix.reader.ui.bookshelf.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brirarix.reader.ui.bookshelf.BookShelfHistoryFragment
import com.brirarix.reader.ui.bookshelf.BookShelfPageFragment
import java.util.UUID

class BookShelfTabPagerAdapter(
    fm: FragmentManager,
    val titles: ArrayList<String>
) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = titles.size

    override fun getItem(position: Int): Fragment = titles[position].let {
        when (it) {
            "书架" -> BookShelfPageFragment()
            "阅读记录" -> BookShelfHistoryFragment()
            else -> BookShelfHistoryFragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun getItemId(position: Int): Long {
        // The title's bytes give a name-based UUID, and its upper 64 bits become the id; equal
        // titles therefore share an id.
        return UUID.nameUUIDFromBytes(titles[position].toByteArray()).mostSignificantBits
    }
}
