/*
 * Handles taps in the TTS chapter dialog. Action 0 only closes the dialog, and any other action
 * treats the tapped view as a chapter row and switches listening to that chapter.
 */
package com.brirarix.reader.ui.tts.dialog

import android.view.View
import com.brirarix.bigger.R
import com.brirarix.reader.book.BookListenManager
import com.brirarix.reader.data.chapter.ChapterInfo
import com.brirarix.reader.tts.BookTtsManager

class ChapterDialogClickListener(
    private val fragment: TTSChapterDialogFragment, private val action: Int
) : View.OnClickListener {

    private companion object {
        const val ACTION_DISMISS_DIALOG = 0x00
    }

    override fun onClick(v: View) {
        when (action) {
            ACTION_DISMISS_DIALOG -> {
                fragment.dismissAllowingStateLoss()
            }

            else -> {
                // A view with no ChapterInfo tag is ignored, and the dialog stays open.
                val bean = v.getTag(R.id.id_chap_item) as ChapterInfo?
                if (bean != null) {
                    fragment.dismissAllowingStateLoss()
                    val id = bean.id
                    // Picking the current chapter only closes the dialog. For another chapter,
                    // loading is cleared and speech is stopped before the index changes,
                    // loadContent reads back the index just stored, and startPosition 0 starts
                    // playback from the chapter's beginning.
                    if (id != BookListenManager.chapterIndex) {
                        BookListenManager.loading = false
                        BookTtsManager.stop("skip_chap")
                        BookListenManager.chapterIndex = id
                        BookListenManager.startPosition = 0
                        BookListenManager.loadContent(
                            BookListenManager.chapterIndex
                        )
                    }
                }
            }
        }
    }

}
