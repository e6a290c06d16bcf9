/*
 * Turns a fixed channel list into pager pages: each page is a new IndexBookLibraryPageFragment
 * given the channel's key and name as arguments and titled by the name, and only the visible page
 * is resumed.
 */
package com.brirarix.reader.ui.booklibrary.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brirarix.reader.model.booklibrary.BookLibraryChannelBean
import com.brirarix.reader.ui.booklibrary.IndexBookLibraryPageFragment
import java.util.UUID

class BookLibraryTabPagerAdapter(
    fm: FragmentManager,
    val channels: List<BookLibraryChannelBean>,
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = channels.size

    /**
     * Upper 64 bits of a name-based UUID of key+name, so key "a" with name "bc" and key "ab" with
     * name "c" get the same id.
     */
    override fun getItemId(position: Int): Long = with(channels[position]) {
        UUID.nameUUIDFromBytes((key + name).toByteArray()).mostSignificantBits
    }

    override fun getItem(position: Int): Fragment = with(channels[position]) {
        IndexBookLibraryPageFragment().apply {
            arguments = Bundle().apply {
                putString("bundle_text", key)
                putString("bundle_name", name)
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence = channels[position].name
}
