/*
 * Handles taps on the reading menu, with the constructor's type picking the action: 0 calls the
 * menu's join-shelf handler, 1 triggers the activity's back navigation, 2 opens the download
 * dialog, and any other value hides the menu.
 */
package com.brirarix.reader.broswer.view

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.brirarix.reader.broswer.ui.DownloadDialogHelper

class ReadMenuClickListener(val menu: ReadMenu, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // type selects which menu action this listener performs
        when (type) {
            0 -> ReadMenu.onJoinShelfClick(menu, v)
            1 -> {
                (menu.context as AppCompatActivity).onBackPressedDispatcher.onBackPressed()
            }
            2 -> {
                val activity = menu.context as Activity
                val viewModel = menu.viewModel
                // The dialog spans from the current chapter to the chapter count; when no book is
                // loaded, the book id passed is 0.
                DownloadDialogHelper.showDownloadDialog(
                    activity = activity,
                    bookId = viewModel.book?.bookId ?: 0,
                    startChapter = viewModel.chapterNumber,
                    lastChapter = viewModel.chapterCount,
                )
            }
            else -> ReadMenu.hideMenu(menu)
        }
    }
}
