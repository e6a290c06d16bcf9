package com.brirarix.reader.broswer.view

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.brirarix.bigger.R
import com.brirarix.commons.tools.os.DisplayUtils
import com.brirarix.jni.JNIPage
import com.brirarix.reader.ad.AbstractReaderAdView
import com.brirarix.reader.ad.PageRestAd
import com.brirarix.reader.broswer.config.BookResource
import com.brirarix.reader.broswer.config.ReaderConfig
import com.brirarix.reader.broswer.ui.BookReaderActivity
import com.brirarix.reader.broswer.ui.data.BookReaderViewModel
import com.brirarix.reader.databinding.ViewBookPageBinding
import com.brirarix.reader.util.hide
import com.brirarix.reader.util.show
import com.xiaomi.push.AppUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One page of the reader: the chapter title above, the page body (text lines, the book's info
 * page or its copyright page) and a footer with clock, battery and page number. ReaderView holds
 * three of them (previous, current, next) and hands each its JNIPage through [bindPage].
 */
class PageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val binding: ViewBookPageBinding = ViewBookPageBinding.inflate(LayoutInflater.from(context), this, true)

    var contentTextView = ContentTextView(context, null)
        private set

    private var bookInfoView: BookInfoView? = null
    private var copyrightPageView: CopyrightPageView? = null

    /** The page shown, null while none is bound. */
    var currentPage: JNIPage? = null
        private set

    var viewModel: BookReaderViewModel? = null
        private set

    /** True until the page becomes the current one; ReaderView clears it when the page shows. */
    var isHidden: Boolean = true

    /** Whether this is the page being read. */
    val isActive: Boolean
        get() = !isHidden

    val bookId: Int
        get() = viewModel?.bookId ?: -1
    val chapId: Int
        get() = currentPage?.chapId ?: -1
    val pageIndexInChapter: Int
        get() = currentPage?.pageIndexInChapter ?: -1
    val pageType: Int
        get() = currentPage?.pageType ?: -1

    /** The ad of a whole-page ad page, null on other pages. */
    var pageAdController: AbstractReaderAdView? = null
        private set

    private var footerUpdating = false

    init {
        binding.frameContainer.addView(contentTextView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        applyTheme()
    }

    fun hideView() {
        hide()
    }

    fun showView() {
        show()
    }

    /** Shows [page] of the book [viewModel] reads. */
    fun bindPage(page: JNIPage?, viewModel: BookReaderViewModel?) {
        this.viewModel = viewModel
        this.currentPage = page
        isHidden = true
        val bookId = viewModel?.bookId ?: -1
        contentTextView.setContent(bookId, page ?: JNIPage(), this)
        binding.overlayFrame.removeAllViews()
        pageAdController?.onDestroy()
        pageAdController = null
        when (page?.pageType) {
            JNIPage.PAGE_TYPE_WHOLE_PAGE_ADS -> {
                bookInfoView?.hide()
                copyrightPageView?.hide()
                val activity = context as? BookReaderActivity
                if (activity != null && page.pageAdType == JNIPage.PAGE_AD_TYPE_REST) {
                    pageAdController = PageRestAd(activity, this, viewModel?.adsConfig, binding.overlayFrame)
                        .also { it.onPageCreate(page) }
                }
            }

            JNIPage.PAGE_TYPE_ARTICLE_DETAIL -> {
                val view = bookInfoView ?: (LayoutInflater.from(context)
                    .inflate(R.layout.read_page_book_info, binding.frameContainer, false) as BookInfoView)
                    .also {
                        bookInfoView = it
                        binding.frameContainer.addView(it)
                    }
                view.show()
                view.setContent(viewModel)
                copyrightPageView?.hide()
            }

            JNIPage.PAGE_TYPE_COPYRIGHT -> {
                val view = copyrightPageView ?: CopyrightPageView(context, null).also {
                    copyrightPageView = it
                    binding.frameContainer.addView(it)
                }
                view.show()
                view.setContent(viewModel?.bookDetail)
                bookInfoView?.hide()
            }

            else -> {
                bookInfoView?.hide()
                copyrightPageView?.hide()
            }
        }
        // The page keeps clear of the status bar and, while ads show, of the bottom banner, as
        // ReaderConfig.createJniConfig reserves both from the text height.
        binding.containerLayout.setPadding(0, DisplayUtils.getStatusBarHeight(context), 0,
            if (viewModel?.lastAdsShown != false) DisplayUtils.dimenToPixels(context, R.dimen.dimens_reader_footer_ads_content_height) else 0)
        updateHeader()
        viewModel?.let { setProgress(it) }
    }

    private fun updateHeader() {
        val chapterName = viewModel?.let { model ->
            val list = model.chapterList
            val chapId = chapId
            if (list != null && chapId in 1..list.size) list[chapId - 1].name else null
        }
        binding.titleView.text = chapterName ?: currentPage?.title ?: ""
    }

    /** Writes the page number ("3/12") and refreshes clock and battery. */
    fun setProgress(viewModel: BookReaderViewModel) {
        val page = currentPage
        val chapter = when (page?.chapId) {
            null -> null
            viewModel.currentChapter?.chapId -> viewModel.currentChapter
            viewModel.nextChapter?.chapId -> viewModel.nextChapter
            viewModel.previousChapter?.chapId -> viewModel.previousChapter
            else -> null
        }
        binding.pageNumberView.text = if (page != null && chapter != null && page.pageIndexInChapter >= 0) {
            "${page.pageIndexInChapter + 1}/${chapter.pageSize}"
        } else {
            ""
        }
        updateFooter()
    }

    private fun updateFooter() {
        if (footerUpdating) return
        footerUpdating = true
        val clock = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
        if (binding.timeView.text.toString() != clock) {
            binding.timeView.text = clock
        }
        val battery = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val level = battery?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = battery?.getIntExtra(BatteryManager.EXTRA_SCALE, 100) ?: 100
        if (level >= 0 && scale > 0) {
            binding.batteryView.setValue(level * 100 / scale)
        }
        footerUpdating = false
    }

    /** The clock and battery receiver of the reader redraws the page: the footer follows. */
    override fun invalidate() {
        super.invalidate()
        if (!footerUpdating && isAttachedToWindow) {
            updateFooter()
        }
    }

    fun onPageChanged() {
        viewModel?.let { setProgress(it) }
    }

    /** The book's detail or chapter list arrived: the pages that show them take it. */
    fun onBookResourceChanged(resource: BookResource) {
        when (resource) {
            BookResource.BOOK_INFO -> {
                when (pageType) {
                    JNIPage.PAGE_TYPE_ARTICLE_DETAIL -> bookInfoView?.setContent(viewModel)
                    JNIPage.PAGE_TYPE_COPYRIGHT -> copyrightPageView?.setContent(viewModel?.bookDetail)
                }
            }

            BookResource.CHAPTER_LIST -> updateHeader()
        }
    }

    /** Colours of the current reader theme: background, header, footer and text. */
    fun applyTheme() {
        updateBackground()
        val theme = ReaderConfig.getCurrentTheme()
        val fontColor = ContextCompat.getColor(context, theme.fontColorId)
        binding.titleView.setTextColor(fontColor)
        binding.timeView.setTextColor(fontColor)
        binding.pageNumberView.setTextColor(fontColor)
        // The text view takes its paint colour when it is made, so a new theme gets a new one.
        val old = contentTextView
        contentTextView = ContentTextView(context, null)
        binding.frameContainer.removeView(old)
        binding.frameContainer.addView(contentTextView, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        contentTextView.setContent(bookId, currentPage ?: JNIPage(), this)
    }

    fun updateBackground() {
        val theme = ReaderConfig.getCurrentTheme()
        setBackgroundColor(ContextCompat.getColor(context, theme.bgColorId))
    }

    /** Night mode switched with the configuration: the page takes the theme again. */
    fun updateConfig() {
        applyTheme()
    }

    /** The page leaves the screen. */
    fun hidePage() {
        isHidden = true
    }

    /** The page is dropped from the reader. */
    fun destroyPage() {
        pageAdController?.onDestroy()
        pageAdController = null
        binding.overlayFrame.removeAllViews()
        currentPage = null
        contentTextView.setContent(bookId, JNIPage(), this)
    }

    fun log(message: String) {
        AppUtils.logInfo("PageView", message)
    }
}
