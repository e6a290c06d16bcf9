/*
 * Shows the chapter list of the book held by BookListenManager as a bottom sheet, opened near the
 * chapter currently being listened to. onViewCreated attaches a ChapterListAdapter to a vertical
 * list, submits a copy of the manager's chapter list and scrolls to a row. ChapterListSource
 * answers the adapter's queries from the same manager state, so that state has to be set before
 * the sheet opens.
 */
package com.brirarix.reader.ui.tts.dialog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.bigger.R
import com.brirarix.reader.book.BookListenManager
import com.brirarix.reader.broswer.ui.bottom.first.ChapterListAdapter
import com.brirarix.reader.broswer.ui.data.RecordFilter
import com.brirarix.reader.databinding.DialogTtsChapterListBinding
import com.brirarix.reader.recycler.layoutmanager.LinearLayoutManagerFixed
import com.brirarix.reader.ui.base.BaseBottomSheetDialogFragment
import com.brirarix.commons.tools.os.viewBinding
import storage.BookChapterPaths
import java.io.File

class TTSChapterDialogFragment : BaseBottomSheetDialogFragment(R.layout.dialog_tts_chapter_list) {

    private val binding by viewBinding(DialogTtsChapterListBinding::bind)

    /**
     * The adapter is built along with the fragment, before any view exists, and is only attached
     * to the list in onViewCreated.
     */
    private val chapterAdapter =
        ChapterListAdapter(ChapterDialogClickListener(this, 1), ChapterListSource())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            with(recyclerView) {
                adapter = chapterAdapter
                layoutManager = LinearLayoutManagerFixed(context, RecyclerView.VERTICAL, false)
            }
            val chapterList = BookListenManager.chapterList?.toList() ?: emptyList()
            chapterAdapter.submitList(chapterList)
            // The position is one below chapterIndex and clamped at zero, so chapterIndex 5
            // scrolls to row 4 and chapterIndex 0 scrolls to row 0 instead of -1.
            val position = (BookListenManager.chapterIndex - 1).coerceAtLeast(0)
            recyclerView.scrollToPosition(position)
            closeView.setOnClickListener(ChapterDialogClickListener(this@TTSChapterDialogFragment, 0))
        }
    }

    // Reports the chapter being listened to and whether a chapter is stored locally.
    class ChapterListSource : RecordFilter {

        override fun getCount(): Int = BookListenManager.chapterIndex

        override fun isValid(index: Int): Boolean {
            val book = BookListenManager.currentBook
            // With no current book the id falls back to 0, so the path is built for book 0.
            val chapterFile = File(BookChapterPaths.chapterPath(book?.bookId ?: 0, index))
            return chapterFile.exists()
        }
    }
}
