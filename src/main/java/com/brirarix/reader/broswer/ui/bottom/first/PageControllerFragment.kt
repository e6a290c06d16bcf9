/*
 * Drives the reader's page seek bar and the previous and next chapter buttons in the bottom popup.
 * The bar shows the current page as a percent of the current chapter's page count, and dragging it
 * turns that percent back into a page index in the view model. updateProgress does the reverse
 * mapping on resume. A page-change event from LiveEventBus is observed for the life of the view.
 */
package com.brirarix.reader.broswer.ui.bottom.first

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brirarix.bigger.R
import com.brirarix.reader.broswer.ui.data.BookReaderViewModel
import com.brirarix.reader.databinding.BottomPopupFragPageControllerPageBinding
import com.brirarix.reader.ui.base.BaseFragment
import com.xiaomi.push.AppUtils
import com.brirarix.commons.tools.os.viewBinding

class PageControllerFragment : BaseFragment(R.layout.bottom_popup_frag_page_controller_page) {
    private val binding by viewBinding(BottomPopupFragPageControllerPageBinding::bind)
    val viewModel by activityViewModels<BookReaderViewModel>()
    /**
     * Set at the end of onViewCreated, so updateProgress does nothing until then and the bar is
     * first synced in onResume.
     */
    private var viewCreated = false

    companion object {
        var lastSavedPage: Long = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnPrevChapter.setOnClickListener(PageControllerClickListener(this, 0))
        binding.btnNextChapter.setOnClickListener(PageControllerClickListener(this, 1))
        updateProgress()
        binding.seekbarPage.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                AppUtils.logInfo("Bottom Progress", "progress : $progress | fromUser=$fromUser | isResumed=$isResumed | isAdded=$isAdded")
                // Only user drags write back, so the programmatic set in updateProgress does not
                // loop into setPageIndex. For example, progress 40 with 25 pages gives 40*25/100 =
                // 10, and a missing chapter counts as 1 page.
                if (fromUser) {
                    viewModel.setPageIndex(progress * (viewModel.currentChapter?.pageSize ?: 1) / 100)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // Observed with viewLifecycleOwner so the subscription ends when the view is destroyed.
        LiveEventBus.get<Any?>("reader_page_change")
            .observe(viewLifecycleOwner, DispatchObserver(this, 0))
        viewCreated = true
    }

    override fun onResume() {
        super.onResume()
        if (viewCreated) updateProgress()
    }

    fun updateProgress() {
        if (!viewCreated) return

        // Integer percent: index 10 of 25 pages gives 40, and a null or zero page count divides by
        // 1 instead.
        val progress =
            viewModel.getCurrentPageIndex() * 100 / (viewModel.currentChapter?.pageSize?.takeIf { it > 0 }
                ?: 1)
        binding.seekbarPage.progress = progress
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.btnPrevChapter.setTextColor(resources.getColor(R.color.theme_text_100))
        binding.btnNextChapter.setTextColor(resources.getColor(R.color.theme_text_100))
    }
}
