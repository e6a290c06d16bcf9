/*
 * Hands a saved layout manager state back to the chapter list's layout manager when run.
 */
package com.brirarix.reader.broswer.ui.bottom.first

import android.os.Parcelable
import com.brirarix.reader.databinding.FragBottomPopupChapterListBinding

internal class ChapterStateRestorer(
    private val binding: FragBottomPopupChapterListBinding,
    private val savedState: Parcelable?,
    val mode: Int
) : Runnable {

    /**
     * The chapter list must already have a layout manager, or the !! throws; every mode value
     * makes the same restore call.
     */
    override fun run() {
        when (mode) {
            0 -> {
                // 恢复章节列表状态
                binding.chapterList.layoutManager!!.onRestoreInstanceState(savedState)
            }

            else -> {
                binding.chapterList.layoutManager!!.onRestoreInstanceState(savedState)
            }
        }
    }
}
