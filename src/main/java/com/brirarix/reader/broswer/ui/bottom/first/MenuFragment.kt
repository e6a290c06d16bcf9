/*
 * Shows the reader's bottom menu page: the book's cover, title and author, and a pager whose only
 * page is the chapter list. onCreateView inflates the view, then onViewCreated fills it and builds
 * the pager adapter, which needs the view lifecycle that exists only by then. setupTabs draws one
 * fixed tab and runs again on configuration changes, along with recoloring, so the colors come
 * from the new resources.
 */
package com.brirarix.reader.broswer.ui.bottom.first

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.brirarix.bigger.R
import com.brirarix.reader.broswer.ui.data.BookReaderViewModel
import com.brirarix.reader.databinding.BottomPopupFragMenuPageBinding
import com.brirarix.reader.ui.base.BaseFragment
import image.ImageLoader

class MenuFragment : BaseFragment() {
    /**
     * Set in onCreateView; every method that reads it must run after that.
     */
    private lateinit var binding: BottomPopupFragMenuPageBinding
    private val viewModel by activityViewModels<BookReaderViewModel>()
    private var pagerAdapter: MenuPageAdapter? = null
    /**
     * Becomes true once onViewCreated has bound the data; onResume checks it before touching the
     * pager.
     */
    private var viewCreated = false

    companion object {
        const val DEFAULT_INDEX = 0
    }

    @SuppressLint("SetTextI18n")
    private fun bindData() {
        // Built here rather than at construction because the adapter reads viewLifecycleOwner,
        // which exists only after the view is created.
        pagerAdapter = MenuPageAdapter(this, viewModel)

        val book = viewModel.book
        val bookId = viewModel.bookId

        // The cover is loaded by book id; title and author are set to null, showing no text, when
        // the view model has no book.
        ImageLoader.loadCover(bookId, binding.imgBookCover)
        binding.tvBookName.text = book?.bookName
        binding.tvBookAuthor.text = book?.authorName
        binding.vpChapters.adapter = pagerAdapter
        binding.btnDownload.setOnClickListener {

        }
        setupTabs()
    }

    private fun setupTabs() {
        binding.tabChapters.apply {
            // Clearing first keeps repeated calls, such as from onConfigurationChanged, from
            // stacking duplicate tabs.
            removeAllTabs()
            addTab(newTab().apply {
                text = "目录"
                icon = null
            })
            setSelectedTabIndicatorColor(this@MenuFragment.resources.getColor(R.color.theme_text_100))
            setTabTextColors(ColorStateList.valueOf(this@MenuFragment.resources.getColor(R.color.theme_text_100)))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindData()
        viewCreated = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = BottomPopupFragMenuPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.tvBookName.setTextColor(resources.getColor(R.color.theme_text_100))
        binding.tvBookAuthor.setTextColor(resources.getColor(R.color.theme_text_40))
        binding.btnDownload.setBackgroundResource(R.drawable.bg_shape_grey_corner_8)
        binding.ivDownload.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.theme_text_100))
        binding.tvDownload.setTextColor(resources.getColor(R.color.theme_text_100))
        setupTabs()
    }

    override fun onResume() {
        super.onResume()
        if (viewCreated) {
            binding.vpChapters.post { binding.vpChapters.adapter }
        }
    }
}
