/*
 * Shows the chapter list in a bottom popup and feeds ChapterListAdapter from the activity-scoped
 * BookReaderViewModel. onViewCreated sets up the RecyclerView, submits the chapter list, fills the
 * header line and then sets dataLoaded. After that, each onResume resubmits the list and scrolls
 * to the current chapter.
 */
package com.brirarix.reader.broswer.ui.bottom.first

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirarix.bigger.R
import com.brirarix.reader.broswer.ui.data.BookReaderViewModel
import com.brirarix.reader.broswer.ui.data.RecordFilter
import com.brirarix.reader.databinding.FragBottomPopupChapterListBinding
import com.brirarix.reader.ui.base.BaseFragment
import com.brirarix.commons.tools.os.viewBinding
import storage.BookChapterPaths
import java.io.File

class ChapterListFragment : BaseFragment(R.layout.frag_bottom_popup_chapter_list) {
    private val binding by viewBinding(FragBottomPopupChapterListBinding::bind)
    val viewModel: BookReaderViewModel by activityViewModels()
    /**
     * getCount supplies viewModel.chapterNumber, so the row whose id equals it gets the
     * highlighted style.
     */
    val adapter = ChapterListAdapter(com.google.android.material.datepicker.ScreenClickDispatcher(this, 5),
            object : RecordFilter {
                override fun getCount(): Int {
                    return viewModel.chapterNumber
                }

                // A chapter counts as cached when its file exists on disk
                override fun isValid(chapId: Int): Boolean {
                    // When no book is loaded, the path is built with book id 0.
                    return File(
                        BookChapterPaths.chapterPath(
                            viewModel.book?.bookId ?: 0,
                            chapId
                        ),
                    ).exists()
                }
            })
    var lastReadTime = 0L
    /**
     * This is set only at the end of onViewCreated, so onResume skips the refresh until the view
     * and adapter are wired up.
     */
    var dataLoaded = false
    var wasShown = false

    /**
     * Colors are looked up again under the new configuration, and notifyDataSetChanged rebinds the
     * rows so they pick up the adapter's resource colors as well.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.chapterInfo.setTextColor(resources.getColor(R.color.theme_text_40))
        binding.sortButton.setTextColor(resources.getColor(R.color.theme_text_40))
        binding.sortIcon.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.theme_text_40))
        adapter.notifyDataSetChanged()

    }

    override fun onResume() {
        super.onResume()
        if (dataLoaded){
            // Chapter numbers count from 1 and rows from 0, so chapterNumber 5 scrolls to row 4. A
            // chapterNumber of 0 or less would give a negative row and is clamped to 0.
            val position = viewModel.chapterNumber - 1
            // toList() hands ListAdapter a new list instance, because submitting the same instance
            // again is ignored. A null chapterList shows no rows.
            adapter.submitList(viewModel.chapterList?.toList() ?: emptyList())
            binding.chapterList.scrollToPosition(if (position >= 0) position else 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.chapterList.apply {
            setLayoutManager(layoutManager)
            // With no item animator, resubmitted lists swap in without change animations.
            itemAnimator = null
            adapter = this@ChapterListFragment.adapter
            isNestedScrollingEnabled = false
        }
        adapter.submitList(viewModel.chapterList?.toList() ?: emptyList())
        binding.sortButton.setOnClickListener(
            com.google.android.material.snackbar.SharedClickDispatcher(
                1,
                binding,
                this
            )
        )
        // completeState 0 reads "serializing" (连载中). Any other value, including a null bookDetail,
        // reads "completed" (已完结), followed by the chapter count.
        binding.chapterInfo.text =
            "${if (viewModel.bookDetail?.completeState == 0) "连载中" else "已完结"} | ${viewModel.chapterCount}章"
        dataLoaded = true
    }
}
