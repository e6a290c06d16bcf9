/*
 * Shows a bottom bar on the bookshelf that either prompts a logged-out user to log in or shows the
 * most recently read book to a logged-in user. setUp must run first, because it binds the views
 * and stores the lifecycle owner that bindBookData launches its database read in. bindViewModel
 * chooses between three states: hidden while editing, the login prompt when logged out, or the
 * book view. Clicks go to the listener: close and reading both hide the root and call onClose, and
 * the login view calls onContinueRead.
 */
package com.brirarix.reader.ui.bookshelf.component

import account.UserSession
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.brirarix.reader.broswer.ui.data.Book
import com.brirarix.reader.databinding.IncludeBookShelfLastReadOrLoginLayoutBinding
import com.brirarix.reader.db.BriraRixDatabase
import com.brirarix.reader.log.ActionSrc
import com.brirarix.reader.ui.base.BaseContract
import com.brirarix.reader.ui.bookshelf.BookshelfViewModel
import util.BookNavigator
import image.ImageLoader
import kotlinx.coroutines.launch

class BookshelfBottomLastReadLayout(
    val listener: ActionListener
) : BaseContract.ComponentBinding<IncludeBookShelfLastReadOrLoginLayoutBinding>() {

    interface ActionListener {
        fun onContinueRead()

        fun onClose()
    }

    /**
     * Set only by setUp; while it is null, bindBookData launches nothing and the view keeps
     * whatever visibility it had.
     */
    var lifecycleOwner: LifecycleOwner? = null

    fun setUp(
        binding: IncludeBookShelfLastReadOrLoginLayoutBinding,
        owner: LifecycleOwner
    ) {
        // Binding comes before the click listeners are attached, since they need the bound views.
        bind(binding, owner)
        this.lifecycleOwner = owner
        binding.closeView.setOnClickListener { _ ->
            with(binding) {
                root.isVisible = false
                listener.onClose()
            }
        }
        // A tap on the login view is reported as onContinueRead; there is no separate login
        // callback.
        binding.loginView.setOnClickListener { listener.onContinueRead() }
    }

    fun bindViewModel(bookshelfViewModel: BookshelfViewModel, autoClose: Boolean) {
        // A null edit state counts as not editing, because only an explicit true hides the bar.
        if (bookshelfViewModel.isEditState.value == true) {
            with(binding) {
                root.isVisible = false
            }
            return
        }

        // On the logged-in path the root is not shown here; bindBookData sets it after the query
        // returns.
        if (UserSession.isLoggedIn()) {
            with(binding) {
                loginGroup.isVisible = false
            }
            bindBookData(autoClose)
        } else {
            with(binding) {
                root.isVisible = true
                loginGroup.isVisible = true
                bookGroup.isVisible = false
            }
        }
    }

    /**
     * isClose hides only the root, and the views are still filled. For example, with isClose true
     * and a log present, the root stays hidden while bookGroup is visible and holds that book's
     * data.
     */
    fun bindBookData(isClose: Boolean) {
        // lifecycleScope cancels this coroutine when the owner is destroyed, so a late query does
        // not touch the views.
        lifecycleOwner?.lifecycleScope?.launch {
            val latestReadLog = BriraRixDatabase.getInstance().searchHistoryDao()
                .getLatestReadLog()

            with(binding) {
                // Shown only when there is a last read book and the popup was not closed
                root.isVisible = latestReadLog != null && !isClose
                if (latestReadLog == null) {
                    // The early return leaves bookGroup and any earlier text unchanged, but they
                    // are hidden with the root.
                    return@launch
                }
                bookGroup.isVisible = true
                ImageLoader.loadCover(latestReadLog.bookId, coverView)
                bookTitleView.text = latestReadLog.bookName
                bookDescView.text =
                    "上次阅读到${latestReadLog.chapterName}"
                // The click captures this log. A later bindBookData call replaces the listener
                // with one for the newer log.
                readingView.setOnClickListener {
                    BookNavigator.openBook(binding.root.context, Book(
                        bookId = latestReadLog.bookId,
                        bookName = latestReadLog.bookName,
                        curChapterTitle = latestReadLog.chapterName,
                        curChapterIdx = latestReadLog.chapterIndex,
                        authorName = latestReadLog.authorName,
                    ), ActionSrc.BOOK_CONTINUE_READ_POPUP)
                    binding.root.isVisible = false
                    listener.onClose()
                }
            }
        }
    }

    /**
     * Hides the bar without calling the listener, unlike the close and reading clicks.
     */
    fun hide() {
        with(binding) {
            root.isVisible = false
        }
    }
}
