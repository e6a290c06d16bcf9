/*
 * Collects a Unit signal and moves the tab pager, without animation, to the channel matching the
 * stored gender preference. It falls back to page 0 when nothing matches.
 */
package com.brirarix.reader.ui.booklibrary

import com.brirarix.reader.mmkv.MMKVConstant
import kotlinx.coroutines.flow.FlowCollector
import app.prefs.KvStore
import java.util.Locale

internal class GenderChannelCollector(
    private val fragment: BookLibraryTabFragment
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val gender = KvStore.getString(MMKVConstant.KEY_PREFERENCE_GENDER, "")
        val channels = fragment.pagerAdapter?.channels
        var currentItem = 0
        // An empty or missing preference, or no pager adapter yet, leaves currentItem at 0.
        if (!gender.isNullOrEmpty() && channels != null) {
            // 选中最后一个与性别匹配的频道
            channels.forEachIndexed { index, channel ->
                if (channel.key == gender.uppercase(Locale.ROOT)) {
                    currentItem = index
                }
            }
        }
        fragment.binding.viewPager.setCurrentItem(currentItem, false)
    }
}
