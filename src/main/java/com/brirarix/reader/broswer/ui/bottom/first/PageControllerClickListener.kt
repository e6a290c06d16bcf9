/*
 * Handles the previous-chapter and next-chapter buttons: action 0 moves back, any other value
 * moves forward, and both share a 500 ms throttle.
 */
package com.brirarix.reader.broswer.ui.bottom.first

import android.view.View
import toast.ToastUtil

class PageControllerClickListener(
    val fragment: PageControllerFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val now = System.currentTimeMillis()
                // lastSavedPage is read through the class, so one timestamp covers both buttons; a
                // click at 1200 ms after one at 1000 ms only shows a toast.
                if (now - PageControllerFragment.lastSavedPage < 500) {
                    ToastUtil.show("点击过快")
                    return
                }
                PageControllerFragment.lastSavedPage = now
                fragment.viewModel.moveToPreviousChapter(false)
            }
            else -> {
                val now = System.currentTimeMillis()
                if (now - PageControllerFragment.lastSavedPage < 500) {
                    ToastUtil.show("点击过快")
                    return
                }
                PageControllerFragment.lastSavedPage = now
                fragment.viewModel.moveToNextChapter()
            }
        }

    }
}
