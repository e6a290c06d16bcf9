/*
 * Routes observed values for the reader screen by the type given at construction, so each instance
 * must only observe a stream whose value class matches its type, or the cast throws. Type 0 sends
 * a new BookResource to the three cached pages and toggles the listen area. Type 1 updates the
 * reading-gold progress bar. Type 2 takes a finished ChapterCacheTask, opens it through the reader
 * when it belongs to the open book and a nearby chapter, stamps timing recorders, logs tracking
 * events and hands the chapter to the view model. Every other type only refreshes the activity.
 */
package com.brirarix.reader.broswer.ui

import android.os.SystemClock
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.brirarix.reader.book.download.ChapterCacheTask
import com.brirarix.reader.broswer.config.BookResource
import com.brirarix.reader.log.data.TrackBean
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.model.profile.UserAccountBean
import com.brirarix.reader.task.TaskManager
import storage.BookChapterPaths
import app.prefs.KvStore

/**
 * The type value selects both the value class expected in onChanged and the reaction to it.
 */
class BookReaderObserver(val activity: BookReaderActivity, val type: Int) :
    Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (type) {
            0 -> {
                val bookResource = it as BookResource
                with(activity) {
                    // The listen area is shown only when the toolbar view model reports the
                    // chapter as locked; a null view model counts as not locked.
                    binding.toolbarReaderTop.binding.vgListenArea.isVisible =
                        binding.toolbarReaderTop.viewModel?.isChapterLocked() == true
                    // The resource goes to the previous, current and next pages, and any page that
                    // is null is skipped by the safe call.
                    binding.readView.prevPage?.onBookResourceChanged(bookResource)
                    binding.readView.curPage?.onBookResourceChanged(bookResource)
                    binding.readView.nextPage?.onBookResourceChanged(bookResource)
                }
            }
            1 -> {
                val cur = it as Int
                // The next award is looked up from the current count so the bar can show progress
                // toward it.
                activity.binding.toolbarReaderTop.binding.progressReadGold.bindAward(cur, TaskManager.getNextAward(cur))
            }
            2 -> {
                it as ChapterCacheTask
                with(activity) {
                    // One timestamp marks when the download-finished message arrived, and both
                    // recorders share it so their timings line up.
                    val cur = SystemClock.uptimeMillis()
                    it.bookRecorder?.finishMsgReceive = cur
                    it.firstChapRecorder?.finishMsgReceive = cur
                    val vm = viewModel
                    // Parsing needs an open book, a task for that same book, a chapter within one
                    // of the current chapter, and task type 0. For example, at chapter 10, chapIds
                    // 9, 10 and 11 pass and 12 does not.
                    if (
                        vm.book?.bookId != null && vm.book?.bookId == it.bookId &&
                            IntRange(vm.chapterNumber - 1, vm.chapterNumber + 1)
                                .contains(it.chapId) && it.type == 0
                    ) {
                        val parseStart = SystemClock.uptimeMillis()
                        it.bookRecorder?.parseStart = parseStart
                        it.firstChapRecorder?.parseStart = parseStart
                        TrackBean.logCommon(
                            TrackBean(
                                eventName = "jni_open_book",
                                properties = hashMapOf(
                                    "book_id" to it.bookId,
                                    "chap_id" to it.chapId,
                                    "is_cache" to it.isCache,
                                    "source" to vm.source
                                )
                            )
                        )
                        // apply returns the reader itself, so res is the same reader that just
                        // opened the chapter file, and getChapter reads the parsed chapter from
                        // it.
                        val res = vm.reader.apply {
                            JavaOpenBook(BookChapterPaths.chapterPath(it.bookId, it.chapId), it.bookId, it.chapId)
                        }
                        val chapter = res.getChapter(it.chapId)
                        // A null chapter counts as a failed parse; it is still recorded and logged
                        // but is not passed to the view model.
                        val result = chapter != null
                        val parseEnd = SystemClock.uptimeMillis()
                        it.bookRecorder?.let { recorder ->
                            recorder.parseEnd = parseEnd
                            recorder.isParseSuc = result
                            recorder.parseChapId = it.chapId
                        }
                        it.firstChapRecorder?.let { recorder ->
                            recorder.parseEnd = parseEnd
                            recorder.isParseSuc = result
                            recorder.parseChapId = it.chapId
                        }
                        val cost = parseEnd - parseStart
                        // 首次解析章节只上报一次
                        if (KvStore.getInt(MMKVConstant.KEY_HAS_REPORT_FIRST_OPEN_BOOK_CHAP_INT, -1) == -1) {
                            KvStore.putInt(MMKVConstant.KEY_HAS_REPORT_FIRST_OPEN_BOOK_CHAP_INT, 1)
                            TrackBean.logCommon(
                                TrackBean(
                                    eventName = "jni_first_open_book",
                                    properties = hashMapOf(
                                        "book_id" to it.bookId,
                                        "chap_id" to it.chapId,
                                        "is_cache" to it.isCache,
                                        "source" to vm.source,
                                        "result" to result,
                                        "cost" to cost
                                    )
                                )
                            )
                        }
                        TrackBean.logCommon(
                            TrackBean(
                                eventName = "jni_parse_finish",
                                properties = hashMapOf(
                                    "book_id" to it.bookId,
                                    "chap_id" to it.chapId,
                                    "is_cache" to it.isCache,
                                    "result" to result,
                                    "source" to vm.source,
                                    "cost" to cost
                                )
                            )
                        )
                        if (chapter != null) {
                            vm.onChapterLoaded(
                                chapter,
                                it.bookRecorder,
                                it.firstChapRecorder,
                                true,
                                false
                            )
                        }
                    } else {
                        // These checks repeat the parse condition in the same order, so the first
                        // failing one names the cause: no open book, another book, a chapter out
                        // of range, or a task not of type 0.
                        val reason = if (vm.book?.bookId == null) {
                            "当前bookId为null"
                        } else if (vm.book?.bookId != it.bookId) {
                            "当前下载的bookId与正在阅读的bookId不同，下载=${it.bookId}，当前=${vm.book?.bookId}"
                        } else if (
                            !IntRange(vm.chapterNumber - 1, vm.chapterNumber + 1)
                                .contains(it.chapId)
                        ) {
                            "当前下载的章节不在阅读范围内，下载=${it.chapId}，当前=${vm.chapterNumber}"
                        } else if (it.type != 0) {
                            "当前下载的epub为听书所需"
                        } else {
                            "unknown"
                        }
                        TrackBean.logCommon(
                            TrackBean(
                                eventName = "jni_not_parse",
                                properties = hashMapOf(
                                    "book_id" to it.bookId,
                                    "chap_id" to it.chapId,
                                    "source" to vm.source,
                                    "error_msg" to reason
                                )
                            )
                        )
                    }
                }
            }
            // Types 3, 4 and the fallback all refresh the activity the same way; their casts only
            // throw when the value is not of the expected class.
            3 -> {
                it as UserAccountBean
                activity.refresh(false)
            }

            4 -> {
                it as String
                activity.refresh(false)
            }

            else -> {
                it as Boolean
                activity.refresh(false)
            }
        }
    }
}
