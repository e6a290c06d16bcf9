/*
 * Shows and hides a reader overlay: a top title bar and a bottom controller panel that slide over
 * the page, with their buttons wired up. The constructor inflates the layout, takes the view model
 * from the host BookReaderActivity and calls initView. initView sets listeners, the download
 * button's visibility, the bottom pager (set up only once), the theme and the shelf button state.
 * showMenu makes the views visible and starts the in animations. hideMenu starts the out
 * animations, and when the top one ends its listener hides everything, clears canShowMenu and runs
 * onHidden.
 */
package com.brirarix.reader.broswer.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.annotation.AnimRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.brirarix.ad.core.base.AdStrategyManger
import com.brirarix.bigger.R
import com.brirarix.commons.tools.os.DisplayUtils
import com.brirarix.reader.broswer.config.ReaderConfig
import com.brirarix.reader.broswer.ui.BookReaderActivity
import com.brirarix.reader.broswer.ui.data.BookReaderViewModel
import com.brirarix.reader.config.AppConfigManager
import com.brirarix.reader.databinding.ViewReadMenuBinding
import com.brirarix.reader.db.shelf.BookShelfEntity
import com.brirarix.reader.db.shelf.BookshelfHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.brirarix.reader.util.show
import com.brirarix.reader.util.hide

class ReadMenu @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {

        @JvmStatic
        fun hideMenu(self: ReadMenu) {
            // The callback is cleared before hiding starts, so a caller wanting notice of the hide
            // must set onHidden after this returns; the top-out listener invokes it when the
            // animation ends.
            self.onHidden = null
            // A menu that is not visible gets no out animation, so the end listener never runs and
            // onHidden is not invoked.
            if (self.visibility == View.VISIBLE) {
                val binding = self.binding
                binding.vgTitleBarArea.startAnimation(self.menuTopOut)
                binding.vgBottomView.startAnimation(self.menuBottomOut)
            }
        }

        @JvmStatic
        fun onJoinShelfClick(self: ReadMenu, view: View?) {
            // Throws if the view model holds no book; the shelf entry takes the current chapter
            // title (empty when null), index and position.
            val book = self.viewModel.book!!
            (self.context as FragmentActivity).lifecycleScope.launch {
                BookshelfHelper.addToShelf(
                    BookShelfEntity(
                        book.bookName,
                        book.authorName,
                        book.curChapterTitle ?: "",
                        book.bookId,
                        System.currentTimeMillis(),
                        book.curChapterIdx,
                        book.curChapterPos,
                    ), "reader_top"
                )
                // The button changes only after addToShelf returns, so if that call throws the
                // button stays clickable.
                val btn = self.binding.btnAddShelf
                btn.text = "已加书架"
                btn.isEnabled = false
                btn.setOnClickListener(null)
            }
        }

        @JvmStatic
        fun loadAnimation2(context: Context, @AnimRes id: Int): Animation {
            return AnimationUtils.loadAnimation(context, id)
        }
    }

    val binding: ViewReadMenuBinding
    val viewModel: BookReaderViewModel

    /**
     * Invoked once, at the end of the top-out animation.
     */
    var onHidden: (() -> Unit)? = null

    /**
     * The shown code only resets this to false, at the end of hiding.
     */
    var canShowMenu = false

    /**
     * Each animation loads on first use; initView attaches listeners to the top-in and top-out
     * animations.
     */
    private val menuTopIn: Animation by lazy {
        loadAnimation2(context, R.anim.anim_readbook_top_in)
    }
    private val menuTopOut: Animation by lazy {
        loadAnimation2(context, R.anim.anim_readbook_top_out)
    }
    private val menuBottomIn: Animation by lazy {
        loadAnimation2(context, R.anim.anim_readbook_bottom_in)
    }
    private val menuBottomOut: Animation by lazy {
        loadAnimation2(context, R.anim.anim_readbook_bottom_out)
    }

    private val menuTopInListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationRepeat(animation: Animation) {}

        // The background gets its click listener only after the slide-in finishes, so taps during
        // the animation do nothing.
        override fun onAnimationEnd(animation: Animation) {
            binding.vgMenuBg.setOnClickListener(ReadMenuClickListener(this@ReadMenu, 3))
        }
    }
    private val menuTopOutListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            // The listener is dropped as soon as hiding starts, so the background takes no clicks
            // while the menu slides out.
            binding.vgMenuBg.setOnClickListener(null)
        }

        // Only the top animation has an end listener, so its timing alone decides when all views
        // are hidden.
        override fun onAnimationEnd(animation: Animation?) {
            this@ReadMenu.hide()
            binding.vgTitleBarArea.hide()
            binding.vgBottomView.hide()
            canShowMenu = false
            onHidden?.invoke()
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }
    }

    init {
        // The layout is inflated without attaching, then added to this view through
        // also(::addView) and bound.
        binding = ViewReadMenuBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_read_menu, this, false)
                .also(::addView)
        )
        // Construction requires a BookReaderActivity as the context, otherwise the cast throws.
        viewModel = (context as BookReaderActivity).viewModel
        initView(false)
    }

    /**
     * Returns the coroutine Job that checks the shelf, or null when the view model has no book or
     * no lifecycle owner is found for this view.
     */
    fun initView(resetPage: Boolean): Job? {
        menuTopIn.setAnimationListener(menuTopInListener)
        menuTopOut.setAnimationListener(menuTopOutListener)
        binding.vgTitleBarArea.run {
            // The top padding equals the status bar height so the title bar sits below it; the
            // other paddings are kept.
            setPadding(
                paddingLeft, DisplayUtils.getStatusBarHeight(this@ReadMenu.context), paddingRight, paddingBottom
            )
        }
        binding.btnClose.setOnClickListener(ReadMenuClickListener(this, 1))
        binding.btnDownload.run {
            setOnClickListener(
                ReadMenuClickListener(
                    this@ReadMenu, 2
                )
            )
            // If vipSwitch is 2, the button shows even with no tactic. If vipSwitch is 1, it shows
            // only when downloadChapter is above 0.
            val videoDownloadTac = AdStrategyManger.getInstance().videoDownloadTac
            // The button shows when downloadChapter is above 0 or vipSwitch is not 1, including
            // when the config is null. For example, a null tactic with vipSwitch 1 gives GONE.
            visibility = if ((videoDownloadTac?.downloadChapter ?: 0) > 0 || AppConfigManager.config?.vipSwitch != 1) {
                VISIBLE
            } else {
                GONE
            }
        }
        val bottomView = binding.vgBottomView
        val pageBinding = bottomView.binding
        // The first page pager is set up only once per bottom view
        if (!bottomView.isPageInit) {
            val model = (bottomView.context as BookReaderActivity).viewModel
            bottomView.pageAdapter.viewModel = model
            // Up to five pages on each side stay built while off screen.
            pageBinding.vpController.offscreenPageLimit = 5
            val viewPager = pageBinding.vpController
            // Swiping is disabled, so pages change only through setCurrentItem.
            viewPager.isUserInputEnabled = false
            viewPager.adapter = bottomView.pageAdapter
            viewPager.registerOnPageChangeCallback(bottomView.mViewPagerCallback)
            val listener = bottomView.menuListener
            pageBinding.backgroundView.setOnClickListener(listener)
            pageBinding.btnFloatListenBook.setOnClickListener(listener)
            pageBinding.btnFloatPayActivity.setOnClickListener(listener)
            pageBinding.vgLightArea.setOnClickListener(listener)
            pageBinding.vgNightArea.setOnClickListener(listener)
            pageBinding.vgSettingsArea.setOnClickListener(listener)
            pageBinding.vgChaptersArea.setOnClickListener(listener)
            viewPager.setOnClickListener(listener)
            // The flag is set last, so a later initView call skips this whole block.
            bottomView.isPageInit = true
        }
        // A reset returns to tab 0, restores the pager's dimension height and jumps there without
        // animation.
        if (resetPage) {
            bottomView.tabState = 0
            val pagerHeight = bottomView.context.resources
                .getDimensionPixelOffset(R.dimen.reader_bottom_pop_controller_height)
            val viewPager = pageBinding.vpController
            // Layout params are reassigned only when the height differs, which avoids a needless
            // relayout.
            if (viewPager.layoutParams.height != pagerHeight) {
                val layoutParams = viewPager.layoutParams
                layoutParams.height = pagerHeight
                viewPager.layoutParams = layoutParams
            }
            viewPager.setCurrentItem(bottomView.tabState, false)
        }
        bottomView.updateTabSelection()
        bottomView.updateListenButton()
        bottomView.updatePayActivityButton()
        bottomView.setNightBtnText()
        initThemeConfig()
        // If the book is already shelved, the button shows the added text, is disabled and has no
        // listener. Otherwise it shows the add text and gets the listener with code 0.
        viewModel.book?.let { book ->
            val bookId = book.bookId
            return findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                val isInShelf = BookshelfHelper.isInShelf(bookId)
                binding.btnAddShelf.run {
                    val txt = if (isInShelf) "已加书架" else "加入书架"
                    text = txt
                    isEnabled = !isInShelf
                    if (isInShelf) {
                        setOnClickListener(null)
                    } else {
                        setOnClickListener(
                            ReadMenuClickListener(
                                this@ReadMenu, 0
                            )
                        )
                    }
                }
            }
        }
        return null
    }

    /**
     * Nothing checks the current visibility, so a second call restarts both in animations.
     */
    fun showMenu() {
        this.show()
        binding.vgTitleBarArea.show()
        binding.vgBottomView.show()
        binding.vgTitleBarArea.startAnimation(menuTopIn)
        binding.vgBottomView.startAnimation(menuBottomIn)
    }

    /**
     * The title bar takes the current theme's background colour, and the bottom panel updates its
     * own background.
     */
    fun initThemeConfig() {
        binding.vgTitleBarArea.setBackgroundResource(
            ReaderConfig.getCurrentTheme().bgColorId
        )
        binding.vgBottomView.run {
            updateBackground()
        }
    }
}
