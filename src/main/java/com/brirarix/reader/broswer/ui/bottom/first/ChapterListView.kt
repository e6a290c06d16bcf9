/*
 * Inflates the chapter-list popup layout as the only child of this FrameLayout. It also builds a
 * ChapterListAdapter whose filter reports position 0 and accepts no chapter.
 */
package com.brirarix.reader.broswer.ui.bottom.first

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.brirarix.bigger.R
import com.brirarix.reader.broswer.ui.data.RecordFilter
import com.brirarix.reader.databinding.FragBottomPopupChapterListBinding

class ChapterListView(context: Context) : FrameLayout(context) {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * With getCount() fixed at 0 and isValid always false, a row with id 0 would be highlighted
     * and every other row dimmed.
     */
    private val adapter = ChapterListAdapter(com.google.android.material.datepicker.ScreenClickDispatcher(this, 6),
        object : RecordFilter {
            override fun getCount(): Int {
                return DEFAULT_POSITION
            }

            override fun isValid(chapId: Int): Boolean {
                return false
            }
        })

    init {
        val inflate = LayoutInflater
            .from(context)
            .inflate(
                R.layout.frag_bottom_popup_chapter_list,
                this,
                false
            )
        addView(inflate)
        FragBottomPopupChapterListBinding.bind(inflate)
    }
}
