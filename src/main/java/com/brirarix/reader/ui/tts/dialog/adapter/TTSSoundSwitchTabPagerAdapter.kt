/*
 * Supplies the pages of a tabbed pager, one per title. Page 0 is the online fragment and every
 * later page is the offline one, and only the page on screen is resumed.
 */
package com.brirarix.reader.ui.tts.dialog.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brirarix.reader.ui.tts.dialog.TTSSoundOfflinePageFragment
import com.brirarix.reader.ui.tts.dialog.TTSSoundOnlinePageFragment
import java.util.UUID

class TTSSoundSwitchTabPagerAdapter(manager: FragmentManager, list: ArrayList<String>) :
    FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val titles: List<String> = list

    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            TTSSoundOnlinePageFragment()
        } else {
            TTSSoundOfflinePageFragment()
        }
    }

    override fun getItemId(position: Int): Long {
        val str = titles[position]
        // The id is the high 64 bits of a name-based UUID built from the title's bytes, so the
        // same title keeps the same id and the pager can find its existing fragment; two equal
        // titles would share one id.
        return UUID.nameUUIDFromBytes(str.toByteArray()).mostSignificantBits
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
