/*
 * Turns one click listener into many different click handlers: each instance stores an integer
 * that picks a branch of a single when block, plus two untyped arguments that the branch casts to
 * the types it expects. No state is shared between instances. Each branch reads only its own
 * arguments, the clicked view and app-wide objects such as ReaderConfig, KvStore and the reader
 * view model, then either changes that state or passes the click on to a callback, adapter
 * listener or activity launcher. The caller must pair each actionId with arguments of the exact
 * types its branch casts to, because a mismatch throws ClassCastException when the click happens,
 * not when the listener is built.
 */
package com.google.android.material.snackbar

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.setFragmentResult
import com.brirarix.bigger.R
import com.brirarix.commons.R.id.internal_view_click_delay
import com.brirarix.commons.R.id.internal_view_click_timestamp
import com.brirarix.reader.broswer.config.LineSpace
import com.brirarix.reader.broswer.config.ReaderConfig
import com.brirarix.reader.broswer.ui.BookReaderActivity
import com.brirarix.reader.broswer.ui.bottom.ReaderBottomPopupStatus
import com.brirarix.reader.broswer.ui.bottom.first.ChapterListFragment
import com.brirarix.reader.broswer.ui.bottom.first.ChapterStateRestorer
import com.brirarix.reader.broswer.ui.bottom.settings.linespace.LineSpaceAdapter
import com.brirarix.reader.broswer.ui.data.Book
import com.brirarix.reader.broswer.view.BackOrDismissListener
import com.brirarix.reader.broswer.view.BookInfoView
import com.brirarix.reader.broswer.view.DismissListener
import com.brirarix.reader.broswer.view.ReadBottomMenuView
import com.brirarix.reader.config.data.UpdateInfo
import com.brirarix.reader.data.detail.BookDetail
import com.brirarix.reader.databinding.FragBottomPopupChapterListBinding
import com.brirarix.reader.databinding.IncludeSearchRecommendBookLayoutBinding
import com.brirarix.reader.db.shelf.BookShelfEntity
import com.brirarix.reader.log.ActionSrc
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.model.bookcategory.BookCategoryItemModel
import com.brirarix.reader.model.booklibrary.BookLibraryChildModel
import com.brirarix.reader.model.booklibrary.BookLibraryMoreUrlModel
import com.brirarix.reader.model.search.BookSearchAgentBookModel
import com.brirarix.reader.model.search.BookSearchResultTagItemModel
import com.brirarix.reader.model.search.SearchHistoryAdapter
import com.brirarix.reader.pay.data.Config
import com.brirarix.reader.ui.bookcategory.adapter.BookCategoryStyleSexContentAdapter
import com.brirarix.reader.ui.booklibrary.adapter.BookChildClickCallback
import com.brirarix.reader.ui.classify.adapter.ClassifyPageAdapter
import com.brirarix.reader.ui.fullleaderboard.FullLeaderboardTabFragment
import com.brirarix.reader.ui.fullleaderboard.adapter.FullLeaderboardColumnPageAdapter
import com.brirarix.reader.ui.login.dialog.LandingPrivateRuleDialog
import com.brirarix.reader.ui.profile.adapter.ProfileReadLogsAdapter
import com.brirarix.reader.ui.search.recommend.adapter.RecommendBookAdapter
import com.brirarix.reader.ui.search.recommend.adapter.SearchTagAdapter
import com.brirarix.reader.ui.search.recommend.component.SearchRecommendBookComponent
import com.brirarix.reader.ui.search.result.SearchResultAdapter
import com.brirarix.reader.ui.search.result.SearchResultTagItemAdapter
import com.brirarix.reader.ui.search.suggestion.SearchSuggestionFragment
import com.brirarix.reader.ui.search.suggestion.SearchSuggestionShelfAdapter
import com.brirarix.reader.ui.self.adapter.PreferenceSettingDialogAdapter
import com.brirarix.reader.ui.self.adapter.SelfReadLogAdapter
import com.brirarix.reader.ui.setting.AccountDestroyCheckFragment
import com.brirarix.reader.ui.setting.BindPhoneChangeCheckFragment
import com.brirarix.reader.ui.setting.adapter.PreferenceGuideClassifyAdapter
import com.brirarix.reader.ui.tts.TTSDetailActivity
import com.brirarix.reader.ui.tts.adapter.TTSDetailRecommendViewHolder
import com.brirarix.reader.ui.web.WebViewActivity
import com.brirarix.reader.view.box.NightShadowLinearLayout
import com.king.app.dialog.AppDialog
import com.king.app.updater.AppUpdater
import com.brirarix.reader.model.bookcategory.BookCategoryInfo
import reader.bookshelf.ReadHistoryItem
import util.BookNavigator
import readlog.ProfileReadLogItem
import app.prefs.KvStore

/**
 * Click listener shared by many screens; [actionId] selects the action and
 * [primaryArg] / [secondaryArg] carry the values that action needs.
 */
class SharedClickDispatcher(
    val actionId: Int,
    val primaryArg: Any?,
    val secondaryArg: Any?
) : View.OnClickListener {

    /**
     * The unchecked-cast suppression covers the function-type casts in cases 7 and 21, because
     * generic function types cannot be checked at runtime. The other casts are checked, and they
     * fail at click time if the arguments do not match.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        // Values 0 to 28 each have their own branch. Every other value, including negative ones,
        // falls through to the else branch.
        when (actionId) {
            // The caller's action runs before the dismissal, so it sees the snackbar while it is
            // still showing.
            0 -> {
                // The snackbar's action: run it, then dismiss the snackbar.
                (secondaryArg as View.OnClickListener).onClick(view)
                (primaryArg as Snackbar).dismiss()
            }
            1 -> {
                val binding = primaryArg as FragBottomPopupChapterListBinding
                val fragment = secondaryArg as ChapterListFragment

                // The layout manager is force-unwrapped, so the chapter list must already have one
                // attached before the sort button can be clicked.
                val layoutManager = binding.chapterList.layoutManager!!
                // The scroll state is captured before the new list is submitted, while it still
                // reflects the current order, and it is handed to the restorer together with the
                // order flag.
                val scrollState = layoutManager.onSaveInstanceState()
                val sortIcon = binding.sortIcon
                val sortButton = binding.sortButton
                val adapter = fragment.adapter

                // wasShown works as a toggle for the sort order. When it is true, the list returns
                // to its stored order and the controls are deselected. When it is false, the list
                // is reversed and the controls are selected. A null chapter list submits an empty
                // list in either direction.
                if (fragment.wasShown) {
                    fragment.wasShown = false
                    val chapterList =
                        fragment.viewModel.chapterList?.toList() ?: emptyList()
                    // The third restorer argument is 0 for the stored order and 1 for the reversed
                    // order, matching the button state set just below.
                    adapter.submitList(chapterList, ChapterStateRestorer(binding, scrollState, 0))
                    sortButton.text = "倒序"
                    sortButton.isSelected = false
                    sortIcon.isSelected = false
                } else {
                    fragment.wasShown = true
                    val chapterList =
                        fragment.viewModel.chapterList?.reversed()?.toList() ?: emptyList()
                    adapter.submitList(chapterList, ChapterStateRestorer(binding, scrollState, 1))
                    sortButton.text = "正序"
                    sortButton.isSelected = true
                    sortIcon.isSelected = true
                }
            }
            2 -> {
                val lineSpace = primaryArg as LineSpace
                val adapter = secondaryArg as LineSpaceAdapter

                Log.d("ReaderConfig", "Set line space : $lineSpace")

                // The new value is kept in memory, stored by its key so it survives a restart, and
                // posted to observers, in that order. postValue delivers the value on the main
                // thread later, not immediately.
                ReaderConfig.lineSpace = lineSpace
                KvStore.putInt(MMKVConstant.KEY_READER_LINE_SPACE_INT, lineSpace.key)

                ReaderConfig.lineSpaceLiveData.postValue(lineSpace)
                // A full refresh redraws every row, so the newly chosen spacing shows as selected.
                adapter.notifyDataSetChanged()
            }
            3 -> {
                val bookInfoView = primaryArg as BookInfoView
                val bookDetail = secondaryArg as BookDetail
                val dialogBuilder = AlertDialog.Builder(
                    bookInfoView.context,
                    R.style.Overwrite_ThemeOverlay_AppCompat_Dialog_Alert_ReadPage
                )
                val customView = View.inflate(
                    bookInfoView.context,
                    R.layout.read_page_introduction_dialog,
                    null
                )
                val dialogLayout =
                    customView.findViewById<NightShadowLinearLayout>(R.id.Id_read_page_dialog_layout)
                // The corner value is 7 dp converted to pixels, plus one, then truncated. For
                // example, at density 3.0 this is 21 + 1 = 22.0, and at density 2.75 it is 19.25 +
                // 1 = 20.25, which truncates to 20.0. The same value is passed for both arguments.
                dialogLayout.setRxRy(
                    (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        7.0f,
                        bookInfoView.resources.displayMetrics
                    ) + 1.0f).toInt().toFloat(),
                    (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        7.0f,
                        bookInfoView.resources.displayMetrics
                    ) + 1.0f).toInt().toFloat()
                )

                val contentView =
                    customView.findViewById<TextView>(R.id.Id_read_page_dialog_content)
                val closeButton =
                    customView.findViewById<ImageView>(R.id.Id_read_page_dialog_close)
                // The night close icon is set only in dark mode. Otherwise the layout's own icon
                // stays.
                if (ReaderConfig.isDarkMode()) {
                    closeButton.setImageResource(R.drawable.ic_read_page_close_night)
                }
                contentView.setText(bookDetail.desc)
                // ScrollingMovementMethod lets a long description scroll inside the text view, so
                // it is not cut off.
                contentView.movementMethod = ScrollingMovementMethod.getInstance()

                dialogBuilder.setView(customView)
                val dialog = dialogBuilder.create()
                // Touches outside the dialog do not close it, so it closes only through the close
                // button or back handling.
                dialog.setCanceledOnTouchOutside(false)

                closeButton.setOnClickListener(BackOrDismissListener(dialog, 2))
                dialog.setOnDismissListener(DismissListener(0))
                dialog.show()
            }
            4 -> {
                val readBottomMenuView = primaryArg as ReadBottomMenuView
                val context = secondaryArg as Context
                val bottomMenuBinding = readBottomMenuView.binding

                // The branch is chosen by the clicked view's id, so one listener instance can
                // serve several views in the bottom menu. Ids not listed here do nothing.
                when (view.id) {
                    R.id.background_view -> {
                        bottomMenuBinding.vpController.setCurrentItem(0, false)
                    }
                    R.id.btn_float_listen_book -> {
                        // The context must be a BookReaderActivity or the cast throws. If the book
                        // is missing, the id becomes 0 and the name becomes empty.
                        val viewModel = (context as BookReaderActivity).viewModel
                        val bookId = viewModel.book?.bookId ?: 0
                        val bookName = viewModel.book?.bookName ?: ""
                        TTSDetailActivity.launcher.startActivity(
                            context,
                            bookId,
                            bookName,
                            viewModel.getChapterName(),
                            viewModel.chapterNumber,
                            viewModel.getFirstTextIndex(),
                            "reader_bottom"
                        )
                        // The popup dismiss is posted after the TTS screen is launched.
                        viewModel.popupStatus.postValue(ReaderBottomPopupStatus.DISMISS)
                    }
                    R.id.btn_float_pay_activity -> {
                        // Only a tag of "web" opens a page. A null or different type does nothing.
                        // When the type is "web", the link tag must hold a String.
                        val type = view.getTag(R.id.id_type) as String?
                        if (type == "web") {
                            val link = view.getTag(R.id.id_link) as String
                            WebViewActivity.startActivity(context, link, false)
                        }
                    }
                    R.id.vg_chapters_area -> {
                        // Tapping an area whose page index already equals tabState goes back to
                        // page 0. Otherwise it switches to that area's page. For example, with
                        // tabState 1, tapping chapters shows page 0, and with tabState 3 it shows
                        // page 1. The page changes without smooth scrolling.
                        if (readBottomMenuView.tabState == 1) {
                            bottomMenuBinding.vpController.setCurrentItem(0, false)
                        } else {
                            bottomMenuBinding.vpController.setCurrentItem(1, false)
                        }
                    }
                    R.id.vg_light_area -> {
                        if (readBottomMenuView.tabState == 2) {
                            bottomMenuBinding.vpController.setCurrentItem(0, false)
                        } else {
                            bottomMenuBinding.vpController.setCurrentItem(2, false)
                        }
                    }
                    R.id.vg_night_area -> {
                        // The night area flips dark mode instead of opening a page, then refreshes
                        // the tab selection so the menu reflects the new mode.
                        ReaderConfig
                            .setDarkMode(!ReaderConfig.isDarkMode())
                        readBottomMenuView.updateTabSelection()
                    }
                    R.id.vg_settings_area -> {
                        if (readBottomMenuView.tabState == 3) {
                            bottomMenuBinding.vpController.setCurrentItem(0, false)
                        } else {
                            bottomMenuBinding.vpController.setCurrentItem(3, false)
                        }
                    }
                }
            }
            5 -> {
                val context = primaryArg as Context
                val updateInfo = secondaryArg as UpdateInfo
                // A null download URL is passed to the updater as an empty string.
                val downloadUrl = updateInfo.downloadUrl ?: ""
                val updater = AppUpdater.Builder(context)
                updater.setUrl(downloadUrl)
                    .build()
                    .start()
                // The update dialog is dismissed after the download has been started, not before.
                AppDialog.INSTANCE.dismissDialog()
            }
            6 -> {
                val adapter = primaryArg as SearchHistoryAdapter
                val historyItem = secondaryArg as String
                // If no item-click handler is set on the adapter, the click is ignored.
                adapter.onItemClick?.invoke(historyItem)
            }
            7 -> {
                val clickedView = primaryArg as View
                val action = secondaryArg as (View) -> Unit
                // uptimeMillis is monotonic, so changes to the wall clock cannot make clicks look
                // older or newer than they are.
                val uptimeMillis = SystemClock.uptimeMillis()
                // Both tags are read with safe casts, so a missing tag or one of the wrong type
                // counts as null.
                val lastClickTime = clickedView.getTag(internal_view_click_timestamp) as? Long
                val clickDelay = clickedView.getTag(internal_view_click_delay) as? Long

                // Clicks arriving sooner than the delay stored on the view are dropped.
                val shouldInvoke = if (clickDelay != null) {
                    // If a delay is set but no click has been recorded yet, the click passes and
                    // its time is stored. For example, with a delay of 500, a last click at 1000
                    // and a new click at 1400, the gap of 400 is too short, so the click is
                    // dropped and the stored time stays 1000. A click at 1500 passes and stores
                    // 1500.
                    if (lastClickTime == null) {
                        clickedView.setTag(internal_view_click_timestamp, uptimeMillis)
                        true
                    } else if (uptimeMillis - lastClickTime >= clickDelay) {
                        clickedView.setTag(internal_view_click_timestamp, uptimeMillis)
                        true
                    } else {
                        false
                    }
                } else {
                    // Without a delay tag, every click passes and no timestamp is ever written.
                    true
                }

                if (shouldInvoke) {
                    action(clickedView)
                }
            }
            8 -> {
                val adapter = primaryArg as BookCategoryStyleSexContentAdapter
                val item = secondaryArg as BookCategoryInfo.BookCategoryItem
                // Only the item's id and name reach the listener, not the whole item.
                adapter.listener.onItemClick(item.id, item.name)
            }
            9 -> {
                val config = primaryArg as Config
                val imageView = secondaryArg as AppCompatImageView
                val type = config.type
                // The config opens a web page only when its type is "web". Other types do nothing
                // here.
                if (type == "web") {
                    WebViewActivity.startActivity(imageView.context, config.url, false)
                }
            }
            10 -> {
                val callback = primaryArg as BookChildClickCallback
                val moreUrlModel = secondaryArg as BookLibraryMoreUrlModel
                val url = moreUrlModel.key
                val tag = moreUrlModel.tagId
                // A null URL is passed as an empty string, and the tag id is passed on as it is.
                callback.onTagChanged(url ?: "", tag)
            }
            11 -> {
                val callback = primaryArg as BookChildClickCallback
                val categoryKey = secondaryArg as String
                // A category key is sent with a null tag, unlike case 10, which passes the model's
                // tag id.
                callback.onTagChanged(categoryKey, null)
            }
            12 -> {
                val adapter = primaryArg as ClassifyPageAdapter
                val childModel = secondaryArg as BookLibraryChildModel
                // The model is converted to a Book before the optional callback runs. When the
                // callback is null, no conversion result is used.
                adapter.onBookClick?.invoke(childModel.toBook())
            }
            13 -> {
                val adapter = primaryArg as FullLeaderboardColumnPageAdapter
                val childModel = secondaryArg as BookLibraryChildModel
                // This adapter's callback receives the raw model, unlike case 12, which converts
                // it first.
                adapter.onItemClick?.invoke(childModel)
            }
            14 -> {
                val dialog = primaryArg as LandingPrivateRuleDialog
                val type = secondaryArg as String
                val bundle = Bundle()
                bundle.putString("bundle_type", type)
                // The result is set before the dialog is dismissed, so the listener for this key
                // receives the type string under "bundle_type". dismissAllowingStateLoss also
                // dismisses after the state has been saved, without throwing.
                dialog.setFragmentResult("LandingPrivateRuleDialog.key", bundle)
                dialog.dismissAllowingStateLoss()
            }
            15 -> {
                val adapter = primaryArg as ProfileReadLogsAdapter
                val logItem = secondaryArg as ProfileReadLogItem
                // The Book is built from the log's id, name, chapter name, chapter index and page
                // index, passed positionally, with the author passed by name.
                val book = Book(
                    logItem.bookId,
                    logItem.bookName,
                    logItem.chapterName,
                    logItem.chapterIndex,
                    logItem.pageIndex,
                    authorName = logItem.authorName
                )
                adapter.onBookClickListener?.invoke(book)
            }
            16 -> {
                val adapter = primaryArg as RecommendBookAdapter
                val childModel = secondaryArg as BookLibraryChildModel
                adapter.listener.onBookClick(childModel)
            }
            17 -> {
                val adapter = primaryArg as SearchTagAdapter
                val categoryItem = secondaryArg as BookCategoryItemModel
                adapter.listener.onTagClick(categoryItem)
            }
            18 -> {
                val agentModel = primaryArg as BookSearchAgentBookModel
                val component = secondaryArg as SearchRecommendBookComponent
                // Without rank info the click does nothing. With rank info, the leaderboard opens
                // at that rank's key and id.
                val rankInfo = agentModel.rank_info
                if (rankInfo != null) {
                    // The component's binding must be non-null and of this exact binding type,
                    // because it is force-unwrapped and cast.
                    val binding = component.binding!! as IncludeSearchRecommendBookLayoutBinding
                    val context = binding.root.context
                    FullLeaderboardTabFragment.start(context, rankInfo.key, rankInfo.rankId)
                }
            }
            19 -> {
                val adapter = primaryArg as SearchResultAdapter
                val childModel = secondaryArg as BookLibraryChildModel
                // Like case 12, the model is turned into a Book, while case 20 passes the model
                // itself.
                adapter.onBookClickListener?.invoke(childModel.toBook())
            }
            20 -> {
                val adapter = primaryArg as SearchResultTagItemAdapter
                val childModel = secondaryArg as BookLibraryChildModel
                adapter.onBookClickListener?.invoke(childModel)
            }
            21 -> {
                // The callback itself may be null, and then the click does nothing. It receives
                // the tag's id and show name.
                val callback = primaryArg as ((Int, String) -> Unit)?
                val tagItem = secondaryArg as BookSearchResultTagItemModel
                callback?.invoke(tagItem.id, tagItem.show_name)
            }
            22 -> {
                val fragment = primaryArg as SearchSuggestionFragment
                val list = secondaryArg as List<*>
                // The flag is flipped first, so the adapter and the label below both read the new
                // state.
                fragment.shelfExpanded = !fragment.shelfExpanded
                val shelfAdapter = fragment.shelfAdapter
                shelfAdapter.showContentView = fragment.shelfExpanded
                shelfAdapter.notifyDataSetChanged()
                if (fragment.shelfExpanded) {
                    // When expanded, the arrow turns 180 degrees and the collapse label is shown.
                    // When collapsed, the arrow resets and the label shows the shelf size. For
                    // example, a list of 12 books gives a label ending in "（12）".
                    fragment.binding.expandArrowView.rotation = 180.0f
                    fragment.binding.expandView.text = "收起"
                } else {
                    fragment.binding.expandArrowView.rotation = 0.0f
                    val binding = fragment.binding
                    val count = list.size
                    val text = "展开全部书架书籍（" + count + "）"
                    binding.expandView.text = text
                }
            }
            23 -> {
                val adapter = primaryArg as SearchSuggestionShelfAdapter
                val shelfEntity = secondaryArg as BookShelfEntity
                // Null names and authors from the shelf row become empty strings. The chapter
                // title, index and position are copied as they are.
                val book = Book()
                book.bookId = shelfEntity.bookId
                book.bookName = shelfEntity.bookName ?: ""
                book.authorName = shelfEntity.authorName ?: ""
                book.curChapterTitle = shelfEntity.currentChapterTitle
                book.curChapterIdx = shelfEntity.currentChapterIndex
                book.curChapterPos = shelfEntity.currentChapterPosition
                adapter.onBookClick?.invoke(book)
            }
            24 -> {
                val adapter = primaryArg as PreferenceSettingDialogAdapter
                val classify = secondaryArg as String
                adapter.tagClickListener?.invoke(classify)
            }
            25 -> {
                val adapter = primaryArg as SelfReadLogAdapter
                val bookItem = secondaryArg as ReadHistoryItem.BookItem
                // The history item converts itself to a Book. This adapter's listener is not
                // nullable, so it is always called.
                val book = bookItem.toBook()
                adapter.bookClickListener.onBookClick(book)
            }
            26 -> {
                val fragment = primaryArg as AccountDestroyCheckFragment
                val phone = secondaryArg as String
                // The string argument is passed on as the phone to check. This branch and the next
                // differ only in which fragment and which check method they call.
                fragment.checkCancelPhone(phone)
            }
            27 -> {
                val fragment = primaryArg as BindPhoneChangeCheckFragment
                val phone = secondaryArg as String
                fragment.checkPhone(phone)
            }
            28 -> {
                val adapter = primaryArg as PreferenceGuideClassifyAdapter
                val classify = secondaryArg as String
                // If no selection callback is set on the adapter, the click is ignored.
                adapter.onClassifySelected?.invoke(classify)
            }
            else -> {
                val viewHolder = primaryArg as TTSDetailRecommendViewHolder
                val childModel = secondaryArg as BookLibraryChildModel
                val context = viewHolder.binding.root.context
                // Only the model's id is copied into the Book before it is opened. The source is
                // recorded as the TTS recommendation.
                val book = Book(childModel.id)
                BookNavigator.openBook(context, book, ActionSrc.TTS_RECOMMEND)
            }
        }
    }
}
