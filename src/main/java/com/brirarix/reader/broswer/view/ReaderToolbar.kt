/*
 * Renders the book reader's top bar by inflating its layout into this FrameLayout, padding its top
 * by the status bar height and attaching click listeners built with action codes 0, 1 and 2 to the
 * menu, listen and gold progress controls. The nested listener's companion functions open the
 * listening screen or the bonus web page, and handleTtsClicked and handleBonusClicked call them
 * directly. The reader's viewModel, set through setContent, supplies the book and position for
 * listening unless a TTS task is already running.
 */
package com.brirarix.reader.broswer.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.brirarix.commons.tools.os.DisplayUtils
import com.brirarix.reader.book.BookListenManager
import com.brirarix.reader.broswer.ui.data.BookReaderViewModel
import com.brirarix.reader.databinding.ViewBookPageTopBarBinding
import com.brirarix.reader.tts.BookTtsManager
import com.brirarix.reader.ui.tts.TTSDetailActivity
import com.brirarix.reader.ui.web.WebViewActivity

class ReaderToolbar : FrameLayout {

    /**
     * Property initializers run before every constructor body, so the binding's views already
     * exist when the constructors attach listeners; passing this as parent places the inflated
     * layout inside the toolbar.
     */
    val binding: ViewBookPageTopBarBinding =
        ViewBookPageTopBarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Stays null until setContent is called, and then openTtsDetail sends id 0, empty names,
     * chapter 1 and position 0.
     */
    var viewModel: BookReaderViewModel? = null

    fun setContent(viewModel: BookReaderViewModel?) {
        this.viewModel = viewModel
    }

    constructor(context: Context) : super(context) {
        // The numbers must match the action codes handled in ReaderToolbarClickListener; every
        // constructor repeats the same wiring. The package-level listener is meant (the nested one
        // leaves the menu button without an action).
        binding.tvMenu.setOnClickListener(com.brirarix.reader.broswer.view.ReaderToolbarClickListener(this, 0))
        binding.tvListenBook.setOnClickListener(com.brirarix.reader.broswer.view.ReaderToolbarClickListener(this, 1))
        binding.progressReadGold.apply {
            showGoldHighlight()
            setOnClickListener(com.brirarix.reader.broswer.view.ReaderToolbarClickListener(this@ReaderToolbar, 2))
        }
        // The view has no parent yet during construction, so rootView is this toolbar; only the
        // top padding changes, which pushes content below the status bar.
        rootView.setPadding(
            rootView.paddingLeft, DisplayUtils.getStatusBarHeight(context), rootView.paddingRight, rootView.paddingBottom
        )
    }

    /**
     * Constructor used for XML inflation; it does the same wiring as the one-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding.tvMenu.setOnClickListener(com.brirarix.reader.broswer.view.ReaderToolbarClickListener(this, 0))
        binding.tvListenBook.setOnClickListener(com.brirarix.reader.broswer.view.ReaderToolbarClickListener(this, 1))
        binding.progressReadGold.apply {
            showGoldHighlight()
            setOnClickListener(com.brirarix.reader.broswer.view.ReaderToolbarClickListener(this@ReaderToolbar, 2))
        }
        rootView.setPadding(
            rootView.paddingLeft, DisplayUtils.getStatusBarHeight(context), rootView.paddingRight, rootView.paddingBottom
        )
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding.tvMenu.setOnClickListener(com.brirarix.reader.broswer.view.ReaderToolbarClickListener(this, 0))
        binding.tvListenBook.setOnClickListener(com.brirarix.reader.broswer.view.ReaderToolbarClickListener(this, 1))
        binding.progressReadGold.apply {
            showGoldHighlight()
            setOnClickListener(com.brirarix.reader.broswer.view.ReaderToolbarClickListener(this@ReaderToolbar, 2))
        }
        rootView.setPadding(
            rootView.paddingLeft, DisplayUtils.getStatusBarHeight(context), rootView.paddingRight, rootView.paddingBottom
        )
    }

    /** The listen button: opens the listening screen. */
    fun handleTtsClicked() = ReaderToolbarClickListener.openTtsDetail(this)

    /** The gold progress: opens the bonus page. */
    fun handleBonusClicked() = ReaderToolbarClickListener.openBonusPage(this)

    /** action: 0 = menu, 1 = listen to book, 2 = gold progress. */
    private class ReaderToolbarClickListener(
        private val toolbar: ReaderToolbar,
        private val action: Int
    ) : View.OnClickListener {
        // The view argument is ignored; the behavior depends only on the action code fixed at
        // construction.
        override fun onClick(v: View?) {
            when (action) {
                0 -> {
                }

                1 -> {
                    openTtsDetail(toolbar)
                }

                2 -> {
                    openBonusPage(toolbar)
                }
            }
        }

        companion object {
            fun openTtsDetail(toolbar: ReaderToolbar) {
                // A running TTS task takes priority, so the listening screen continues the book
                // being listened to rather than the one open in the reader.
                if (BookTtsManager.isTTsTaskInProgress) {
                    // bookDetail may be null, which yields id 0 and an empty name.
                    val bookDetail = BookListenManager.bookDetail
                    TTSDetailActivity.launcher.startActivity(
                        toolbar.context,
                        bookDetail?.id ?: 0,
                        bookDetail?.displayName ?: "",
                        BookListenManager.getCurrentChapterName(),
                        BookListenManager.chapterIndex,
                        BookListenManager.startPosition,
                        "reader_bar_continue"
                    )
                } else {
                    // With no task running, listening starts from the reader's current chapter at
                    // its first visible text index; the last argument tags this entry as
                    // "reader_bar", versus "reader_bar_continue" above.
                    TTSDetailActivity.launcher.startActivity(
                        toolbar.context,
                        toolbar.viewModel?.book?.bookId ?: 0,
                        toolbar.viewModel?.book?.bookName ?: "",
                        toolbar.viewModel?.getChapterName() ?: "",
                        toolbar.viewModel?.chapterNumber ?: 1,
                        toolbar.viewModel?.getFirstTextIndex() ?: 0,
                        "reader_bar"
                    )
                }
            }

            /**
             * Opens the bonus page in the in-app web view with a titled toolbar; it needs only the
             * toolbar's context, not the viewModel.
             */
            fun openBonusPage(toolbar: ReaderToolbar) {
                WebViewActivity.startActivity(
                    toolbar.binding.root.context,
                    "https://h5.bonus-portal.example/bonus",
                    hasToolbar = true,
                    toolbarTitle = "金币福利"
                )
            }
        }
    }
}
