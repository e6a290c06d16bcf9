/*
 * Routes clicks on the listening screen's action buttons by the index fixed at construction.
 * Chapter stepping goes through BookListenManager, seeking and play/pause go through
 * BookTtsManager, and the other indices only forward to component.callback. The previous-chapter
 * and next-chapter branches share TTSDetailActionInfoComponent.lastTickTime as one throttle.
 */
package com.brirarix.reader.ui.tts.component

import android.view.View
import com.brirarix.reader.book.BookListenManager
import com.brirarix.reader.tts.BookTtsManager
import com.brirarix.reader.ui.tts.component.TTSDetailActionInfoComponent
import toast.ToastUtil

class TtsActionClickListener(
    private val component: TTSDetailActionInfoComponent,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                component.callback.onChapterClick()
            }

            1 -> {
                // 两次点击间隔小于 500ms 视为点击过快
                val now = System.currentTimeMillis()
                val interval = 500L
                // The timestamp is shared with the next-chapter branch, so a next tap within 500
                // ms of an accepted previous tap is refused too. Example: with the last accepted
                // tap at 1000, a tap at 1300 gives 300 < 500, shows a toast and leaves
                // lastTickTime unchanged; a tap at 1600 gives 600 and is accepted.
                if (now - TTSDetailActionInfoComponent.lastTickTime >= interval) {
                    TTSDetailActionInfoComponent.lastTickTime = now
                } else {
                    ToastUtil.show("点击过快")
                    return
                }
                // 上一章
                val chapterIndex = BookListenManager.chapterIndex
                // Only indices above 1 step back, so chapter 1 reports that there is no previous
                // chapter.
                if (chapterIndex > 1) {
                    BookListenManager.startPosition = 0
                    BookListenManager.chapterIndex = chapterIndex - 1
                    // The start position, index and cached chapter are reset before loadContent is
                    // asked for the new chapter.
                    BookListenManager.currentChapter = null
                    BookListenManager.loadContent(chapterIndex - 1)
                    BookListenManager.loading = false
                } else {
                    ToastUtil.show("没有上一章")
                }
            }

            2 -> {
                val now = System.currentTimeMillis()
                val interval = 500L
                if (now - TTSDetailActionInfoComponent.lastTickTime >= interval) {
                    TTSDetailActionInfoComponent.lastTickTime = now
                } else {
                    ToastUtil.show("点击过快")
                    return
                }
                // 下一章
                val bookListenManager = BookListenManager
                // advanceChapter does the stepping itself, and a false result means there is no
                // further chapter.
                val hasNext = bookListenManager.advanceChapter()
                if (!hasNext) {
                    ToastUtil.show("没有下一章")
                } else {
                    BookListenManager.loading = false
                }
            }

            3 -> {
                // Both skip buttons pass an offset of -15 or 15 together with the bar's current
                // progress.
                BookTtsManager.seekBy(
                    -15,
                    component.binding!!.seekBar.progress
                )
            }

            4 -> {
                BookTtsManager.seekBy(15, component.binding!!.seekBar.progress)
            }

            5 -> {
                if (BookTtsManager.isPlaying) {
                    BookTtsManager.pause()
                } else {
                    BookTtsManager.resume()
                }
            }

            6 -> {
                component.callback.onSpeedClick()
            }

            7 -> {
                component.callback.onTimerClick()
            }

            8 -> {
                component.callback.onVoiceClick()
            }

            else -> {
                component.callback.onMoreClick()
            }
        }
    }
}
