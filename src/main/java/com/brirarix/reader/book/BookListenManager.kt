/*
 * Drives listen-to-book playback for one book at a time. init records the starting chapter and
 * position, then fetches the catalog and the details in turn before loading the chapter.
 * loadContent opens the chapter file through the native reader on the main thread, or asks for a
 * download when that fails. A parsed chapter reaches onChapterParsed, which starts speech from
 * startPosition, logs reading history and announces the result on the event bus. advanceChapter
 * moves playback one chapter forward, and all these calls share this object's mutable fields.
 */
package com.brirarix.reader.book

import android.util.Log
import storage.BookChapterPaths
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brirarix.commons.tools.os.AppScope
import com.brirarix.jni.JNIChapter
import com.brirarix.jni.JNIReader
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.KMApplication
import com.brirarix.reader.ad.EventObserver
import com.brirarix.reader.book.download.EpubDownloadManager
import com.brirarix.reader.broswer.config.ReaderConfig
import com.brirarix.reader.broswer.ui.data.Book
import com.brirarix.reader.data.chapter.ChapterInfo
import com.brirarix.reader.data.chapter.ChapterListResult
import com.brirarix.reader.data.detail.BookDetail
import com.brirarix.reader.db.BriraRixDatabase
import com.brirarix.reader.db.shelf.BookShelfEntity
import com.brirarix.reader.db.shelf.BookshelfHelper
import com.brirarix.reader.event.BriraRixEvents
import com.brirarix.reader.log.ActionSrc
import com.brirarix.reader.tts.BookTtsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import readlog.ProfileReadLogItem
import repository.RepositoryProvider

object BookListenManager {
    /**
     * Native reader shared by every chapter load; its config is applied once in the init block
     * below.
     */
    val reader = JNIReader()
    var currentChapter: JNIChapter? = null
    @JvmField
    var chapterList: List<ChapterInfo>? = null
    @JvmField
    var bookDetail: BookDetail? = null
    /**
     * Set from the fetched catalog's size and used as the upper bound in advanceChapter; it keeps
     * its earlier value if the catalog request fails.
     */
    var chapterCount: Int = 0
    /**
     * Chapter ids with a load in flight, guarded by synchronized(this). An id is removed only in
     * onChapterParsed, so while it is listed, further loadContent calls for that id do nothing.
     */
    val loadingChapterIds = arrayListOf<Int>()
    var loading: Boolean = false
    var currentBook: Book? = null
    @JvmField
    var chapterIndex = 1
    @JvmField
    var startPosition = 0

    init {
        reader.JavaUpdateConfig(
            ReaderConfig.createJniConfig(
                KMApplication.getInstance(),
                true
            )
        )
        LiveEventBus.get<Any?>("chap_task_finish")
            .observeForever(EventObserver(2))

    }

    suspend fun fetchBookDetail(bookId: Int) {
        val api = RepositoryProvider.bookApi()
        val result = api.getBookDetail(bookId)
        // On a non-success result nothing changes, and the earlier detail stays in place.
        if (result is HttpResult.Success) {
            bookDetail = result.data
            // Copies name and author into the current book, so the read log and shelf entry
            // written in onChapterParsed carry them.
            currentBook?.bookName = bookDetail?.displayName ?: ""
            currentBook?.authorName = bookDetail?.author ?: ""
            BriraRixDatabase.getInstance().bookInfoDao()
                .insert(bookDetail!!.toBookInfo())
        }
    }


    suspend fun fetchChapterList(bookId: Int, l: ((ChapterListResult?) -> Unit)?) {
        val api = RepositoryProvider.bookApi()
        val result = api.getBookCatalog(bookId)
        if (result is HttpResult.Success) {
            // The callback runs only on success; a failed request leaves chapterList and the
            // caller's state as they were.
            chapterList = result.data.chapters
            l?.invoke(result.data)
        }
    }

    fun getCurrentPageIndex(): Int {
        // Without a parsed chapter the page is reported as 0.
        return currentChapter?.getPageIndexByCharIndex(startPosition) ?: 0
    }

    fun getCurrentChapterName(): String {
        // Example: with 12 chapters and chapterIndex 3 this returns chapterList[2]; chapterIndex
        // 13 or a missing list gives an empty name.
        return if (chapterList != null && chapterIndex <= chapterList!!.size) {
            chapterList!![chapterIndex - 1].name
        } else {
            ""
        }
    }


    fun init(bookId: Int, chapIdx: Int, pageIdx: Int) {
        // Stops any speech still running before the state is replaced.
        BookTtsManager.stop("init")
        chapterIndex = chapIdx
        startPosition = pageIdx
        currentBook = Book(
            bookId = bookId,
            curChapterIdx = chapIdx
        )
        // The suspend calls run in order, so chapterCount and the book name are set before the
        // first chapter loads.
        AppScope.launch {
            fetchChapterList(bookId) {
                chapterCount = it?.chapters?.size ?: 0
                Log.d("ListenBook", "Chapter size : $chapterCount")
            }
            fetchBookDetail(bookId)
            loadContent(chapterIndex)
        }
    }

    fun loadContent(chapterId: Int) {
        if (chapterId < 0 || currentBook == null) return
        Log.d("ListenBook", "Start load content : ChapterId = $chapterId")
        var canLoad = false
        // The check and the add happen under one lock, so two callers cannot start the same
        // chapter twice.
        synchronized(this) {
            if (!loadingChapterIds.contains(chapterId)) {
                canLoad = true
                loadingChapterIds.add(chapterId)
            }
        }
        if (canLoad) {
            // Runs on the main thread, so both the native open and onChapterParsed happen there.
            AppScope.launch(Dispatchers.Main) {
                val book = currentBook!!
                val p = BookChapterPaths.chapterPath(book.bookId, chapterId)
                val chapter = reader.let {
                    // A return of 0 is taken as success; any other value, or a null chapter, leads
                    // to a download request tagged with the TTS source.
                    if (it.JavaOpenBook(p, book.bookId, chapterId) == 0) {
                        it.getChapter(chapterId)
                    } else null
                }
                if (chapter != null) {
                    onChapterParsed(chapter)
                } else {
                    EpubDownloadManager.download(
                        book.bookId,
                        chapterId,
                        1,
                        null,
                        null,
                        ActionSrc.TTS.key,
                    )
                }
            }
        }
    }

    fun advanceChapter(): Boolean {
        // Example: chapterCount 10 with chapterIndex 10 returns false. Before any catalog arrives
        // chapterCount is 0, so this returns false.
        if (chapterIndex < chapterCount) {
            startPosition = 0
            chapterIndex++
            currentChapter = null
            // Until this load is parsed, currentChapter is null and getCurrentPageIndex returns 0.
            loadContent(chapterIndex)
            return true
        }
        return false
    }


    fun onChapterParsed(newChapter: JNIChapter) {
        synchronized(this) {
            // Frees the id first, even if the chapter is then ignored, so it can be requested
            // again.
            loadingChapterIds.remove(newChapter.chapId)
        }
        // Only chapters next to the current one are taken
        if ((chapterIndex - 1 > newChapter.chapId) || (newChapter.chapId > chapterIndex + 1)) return
        currentChapter = newChapter
        BookTtsManager.speak(
            BookTtsManager.createSpeakItems(
                bookId = currentBook?.bookId ?: 0,
                chapter = currentChapter!!,
                pos = startPosition
            )
        )
        //push into db
        currentBook?.run {
            // These fields are read when this coroutine runs, not when the chapter was parsed.
            AppScope.launch {
                val dao = BriraRixDatabase.getInstance().searchHistoryDao()
                val log = ProfileReadLogItem(
                    bookId = bookId,
                    bookName = bookName,
                    authorName = authorName,
                    bookType = "text",
                    chapterName = getCurrentChapterName(),
                    chapterIndex = chapterIndex,
                    pageIndex = getCurrentPageIndex(),
                    time = System.currentTimeMillis()
                )
                dao.insert(log)
                BriraRixEvents.Bookshelf.postHistoryChanged()
                // A book not yet on the shelf is added only once the chapter index passes 2.
                if (BookshelfHelper.isInShelf(bookId) || chapterIndex > 2) {
                    BookshelfHelper.addToShelf(
                        BookShelfEntity(
                            bookId = bookId,
                            bookName = bookName,
                            authorName = authorName,
                            currentChapterIndex = chapterIndex,
                            currentChapterTitle = getCurrentChapterName(),
                            currentChapterPosition = getCurrentPageIndex(),
                            time = System.currentTimeMillis(),
                        ), ""
                    )
                }
            }
        }
        // Observers of book_manager_event learn that this book's content has finished parsing.
        LiveEventBus.get<BookEvent>("book_manager_event").post(
            BookEvent(currentBook!!.bookId, BookEventType.CONTENT_PARSE_FINISHED)
        )
    }
}
