/*
 * Reacts to change notifications for the bookshelf page without reading the changed value. Kinds 0
 * and 1 act the same: for a VIP user they mark the home view model as loading and hide the bottom
 * last-read layout. Any other kind refreshes today's reading-time text.
 */
package com.brirarix.reader.ui.bookshelf

import androidx.lifecycle.Observer
import com.brirarix.bigger.R
import com.brirarix.reader.broswer.log.ReadTimeManager
import account.UserSession
import vip.VipExpireCache

// kind 为 0 或 1 时在条件满足后刷新底部最近阅读，其他值时显示今日阅读时长（分钟）
class BookShelfUpdateObserver(val fragment: BookShelfPageFragment, val kind: Int) :
    Observer<Any?> {

    override fun onChanged(it: Any?) {
        if (kind == 0) {
            if (VipExpireCache.isVip()) {
                fragment.homeViewModel.loading = true
                fragment.bottomLastReadLayout.hide()
            }
        } else if (kind == 1) {
            if (VipExpireCache.isVip()) {
                fragment.homeViewModel.loading = true
                fragment.bottomLastReadLayout.hide()
            }
        } else {
            // readTime is divided by 1000 and then by 60, so 120000 becomes 2 before it is put
            // into the string resource.
            fragment.binding.textThree.text = String.format(
                fragment.getString(
                    R.string.book_shelf_today_read_time, (ReadTimeManager.readTime / 1000 / 60).toString()
                )
            )
        }
    }

}
