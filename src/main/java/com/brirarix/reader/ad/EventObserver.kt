/*
 * Handles several LiveEventBus events, choosing its action by the type code given at construction.
 * Code 0 refreshes the daily read time in KMAdConfig from ReadTimeManager. Code 1 refreshes the
 * user id from UserSession. Code 2 reopens a freshly cached chapter in the listening reader. Code
 * 3 shows a download-complete toast, and any other code does nothing. AdInitializer registers
 * codes 0 and 1.
 */
package com.brirarix.reader.ad

import account.UserSession
import androidx.lifecycle.Observer
import com.brirarix.ad.sdk.KMAdConfig
import com.brirarix.reader.book.BookListenManager
import com.brirarix.reader.book.download.ChapterCacheTask
import com.brirarix.reader.broswer.log.ReadTimeManager
import com.brirarix.reader.model.profile.UserAccountBean
import storage.BookChapterPaths
import toast.ToastUtil

class EventObserver(private val type: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                val readingTime = t as Int?
                KMAdConfig.setDailyReadTime(ReadTimeManager.readTime.toLong())
            }

            1 -> {
                val bean = t as UserAccountBean?
                KMAdConfig.setUser_id(UserSession.userId)
            }

            // Acts only when a book is being listened to, the task is for that same book, and the
            // task's chapter lies within one of the current chapter index.
            2 -> {
                val task = t as ChapterCacheTask?
                if (BookListenManager.currentBook?.bookId == null) {
                    return
                }
                if (BookListenManager.currentBook?.bookId != task?.bookId) {
                    return
                }
                // 检查是否是当前章节或其前后章节
                val chapId = BookListenManager.chapterIndex
                // IntRange is inclusive at both ends. With chapterIndex 5, chapters 4, 5 and 6
                // pass and chapter 7 is ignored.
                val chapter = IntRange(chapId - 1, chapId + 1)
                val taskChapId = task?.chapId
                val contains = taskChapId != null && chapter.contains(taskChapId)
                if (!contains) {
                    return
                }

                // Only tasks of type 1 reopen the chapter. The reader loads it from the path
                // BookChapterPaths builds for the book and chapter, and the parsed chapter is
                // handed to BookListenManager.
                if (task != null && task.type == 1) {
                    val reader = BookListenManager.reader
                    val tmpBookId = task.bookId
                    val tmpChapId = task.chapId
                    reader.JavaOpenBook(
                        BookChapterPaths.chapterPath(tmpBookId, tmpChapId),
                        tmpBookId,
                        tmpChapId,
                    )
                    val parsedChapter = reader.getChapter(tmpChapId)
                    BookListenManager.onChapterParsed(parsedChapter!!)
                }
            }

            // Shows the toast on every type-3 event, whatever the payload.
            3 -> {
                val state = t as Int?
                ToastUtil.show("下载完成")
            }

            else -> {
                val title = t as String?
            }
        }
    }

}
