package com.google.android.material.datepicker

import android.view.View
import com.brirarix.bigger.R
import com.brirarix.reader.ad.PageRestAd
import com.brirarix.reader.ad.RewardAdListener2
import com.brirarix.reader.ad.RewardVideoMgr
import com.brirarix.reader.broswer.ui.BookReaderActivity
import com.brirarix.reader.broswer.ui.bottom.ReaderBottomPopupStatus
import com.brirarix.reader.broswer.ui.bottom.first.ChapterListFragment
import com.brirarix.reader.broswer.ui.bottom.first.ChapterListView
import com.brirarix.reader.data.chapter.ChapterInfo
import com.brirarix.reader.tts.BookTtsManager
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.self.SelfFragment
import com.brirarix.reader.ui.self.component.SelfReadLogComponent
import com.brirarix.reader.ui.self.component.SelfWalletComponent
import com.brirarix.reader.ui.setting.SettingFragment
import image.ImageLoader

/**
 * The program's shared click dispatcher: [target] is the screen or component the click belongs
 * to and [id] picks the action run for it (3 rest-page ad, 4 listen from the current page,
 * 5 and 6 a chapter row, 19 Mine settings, 20 Mine reading-log "more", 21 Mine withdraw).
 */
class ScreenClickDispatcher(private val target: Any, private val id: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (id) {
            3 -> {
                // The rest page offers ad-free minutes for a reward video; a tap while one is
                // loading is ignored.
                val page = target as PageRestAd
                if (page.rewardLoading) return
                page.rewardLoading = true
                page.logEvent("onClick:reward")
                RewardVideoMgr.show("PAGES_REWARD", "", RewardAdListener2(page))
            }
            4 -> {
                // Reading aloud elsewhere in the chapter restarts from the first text of this page.
                val activity = target as BookReaderActivity
                BookTtsManager.restartFrom(activity.viewModel.getFirstTextIndex())
                view.visibility = View.GONE
            }
            5 -> {
                val fragment = target as ChapterListFragment
                val chapter = view.getTag(R.id.id_chap_item) as ChapterInfo
                fragment.viewModel.openChapter(chapter.id, 0)
                fragment.viewModel.popupStatus.postValue(ReaderBottomPopupStatus.DISMISS)
            }
            6 -> {
                // The standalone list opens the chapter in the reader it is shown in.
                val listView = target as ChapterListView
                val chapter = view.getTag(R.id.id_chap_item) as ChapterInfo
                val activity = listView.context as? BookReaderActivity ?: return
                activity.viewModel.openChapter(chapter.id, 0)
            }
            19 -> {
                val fragment = target as SelfFragment
                ImageLoader.startFragment(
                    fragment.requireActivity(),
                    SettingFragment::class.java.name,
                    BaseActivity.createDefaultBundle()
                )
            }
            20 -> (target as SelfReadLogComponent).listener.onMoreClick()
            21 -> (target as SelfWalletComponent).listener.onWalletClick()
        }
    }
}
