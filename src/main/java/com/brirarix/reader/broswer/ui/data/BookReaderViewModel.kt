/*
 * Keeps the reading position of one book and a three-chapter window of JNIChapter objects
 * (previous, current, next) around the 1-based chapterNumber. initData sets the position and calls
 * reloadContent, which loads the current chapter at once and its neighbours 200 ms later; at the
 * same time it fetches the catalog and the book detail, each read from a local cache first.
 * loadContent passes either a cached chapter from JNIReader, or a loading placeholder followed by
 * a download, to onChapterLoaded. onChapterLoaded places the chapter by its offset from
 * chapterNumber and notifies the listener. The chapter-move methods shift the window and reload,
 * except when banner visibility changes, when they call ReaderConfig.adjustFontSize(0) instead.
 * TTS progress from BookListenManager moves the highlight and the page.
 */
package com.brirarix.reader.broswer.ui.data

import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brirarix.jni.JNIChapter
import com.brirarix.jni.JNIPage
import com.brirarix.jni.JNIReader
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.ad.AdConfig2
import com.brirarix.reader.ad.AdDebugLogger
import com.brirarix.reader.ad.ReaderBottomAdManager
import com.brirarix.reader.book.BookListenManager
import com.brirarix.reader.book.download.EpubDownloadManager
import com.brirarix.reader.broswer.config.BookResource
import com.brirarix.reader.broswer.config.ReaderConfig
import com.brirarix.reader.broswer.ui.bottom.ReaderBottomPopupStatus
import com.brirarix.reader.data.chapter.ChapterInfo
import com.brirarix.reader.data.detail.BookDetail
import com.brirarix.reader.db.BriraRixDatabase
import com.brirarix.reader.db.book.BookInfoHelper
import com.brirarix.reader.db.shelf.BookShelfEntity
import com.brirarix.reader.db.shelf.BookshelfHelper
import com.brirarix.reader.event.BriraRixEvents
import com.brirarix.reader.log.data.TrackBean
import com.brirarix.reader.ui.base.BaseActivityViewModel
import com.brirarix.reader.util.FileUtil
import com.taobao.tao.log.TLog
import com.xiaomi.push.AppUtils
import app.tts.TtsHighlightHolder
import storage.BookChapterPaths
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import readlog.ProfileReadLogItem
import util.BookNavigator
import repository.RepositoryProvider
import com.brirarix.reader.BuildConfig

class BookReaderViewModel : BaseActivityViewModel() {

    /**
     * Indexed by chapter number minus one; null until a cache or the catalog request fills it, and
     * chapterCount is 0 until then.
     */
    var chapterList: List<ChapterInfo>? = null
    var book: Book? = null
    var bookDetail: BookDetail? = null
    var source: String? = null
    /**
     * Can be Int.MAX_VALUE after moveToPreviousChapter(true); readers should go through
     * getCurrentPageIndex, which passes it through currentChapter.getValidPageIndex.
     */
    var pageIndex: Int = 0
    var listener: RecorderListener? = null

    var bookId: Int = 0
    val tag: String = "OpenBook"

    val popupStatus = MutableLiveData<ReaderBottomPopupStatus>()
    /**
     * The same LiveData object as popupStatus, not a copy, so posting to either reaches observers
     * of both.
     */
    val popupStatusAlias = popupStatus

    val reader = JNIReader()
    /**
     * 1-based; loadContent rejects 0 and below, so the neighbour load for chapter 1 is a no-op.
     */
    var chapterNumber: Int = 1

    /** 上一章 */
    var previousChapter: JNIChapter? = null

    /** 当前章节 */
    var currentChapter: JNIChapter? = null

    /** 下一章 */
    var nextChapter: JNIChapter? = null

    /** 正在阅读的章节的广告配置 */
    var adsConfig: AdDebugLogger? = null

    /** 广告逻辑类 */
    var adsManager: ReaderBottomAdManager? = null

    /** 是否添加过底部Banner广告 */
    var lastAdsShown = true

    /** 正在加载的章节ID */
    val loadingChapterIds = ArrayList<Int>()

    val adsHelper = AdConfig2()

    /**
     * -1 means no highlight; highlightCharIndex compares against these three to skip updates that
     * would not change the page or sentence.
     */
    var highlightSentenceStart: Int = -1
    var highlightPageIndex: Int = -1
    var highlightCharIndex: Int = -1

    /**
     * Ids are kept in loadingChapterIds so the same chapter is not requested twice at once; the id
     * is removed again in onChapterLoaded.
     */
    fun loadContent(
        chapId: Int,
        upContent: Boolean = true,
        recorder: BookRecorder? = null,
    ) {
        AppUtils.logInfo(tag, "Start load content : ChapterId = ${chapId}")
        if (chapId <= 0) {
            val msg = "Chapter less than 0 : $chapId"
            if (BuildConfig.INIT_HA) TLog.logw(tag, msg, null as Throwable?) else Log.w(tag, msg, null)
            return
        } else if (chapterCount in 1..<chapId) {
            val msg = "Chapter not load, size=${chapterCount} | index=$chapId"
            if (BuildConfig.INIT_HA) TLog.logw(tag, msg, null as Throwable?) else Log.w(tag, msg, null)
            return
        }

        // Locked because loadingChapterIds is also changed in onChapterLoaded. For an uncached
        // chapter the id is released when its placeholder is delivered, before the download
        // finishes.
        synchronized(this) {
            if (loadingChapterIds.contains(chapId)) {
                return
            } else {
                loadingChapterIds.add(chapId)
            }
        }

        viewModelScope.launch(Dispatchers.Main) {
            val time = SystemClock.uptimeMillis()
            val chapRecorder = BookRecorder(0).apply {
                // Any chapter other than the current one, such as a neighbour from reloadContent,
                // counts as a preload.
                isPreload = chapId != chapterNumber
                reqChapId = chapId
                initTime = time
            }
            recorder?.apply {
                showLoadingStart = time
            }
            chapRecorder.showLoadingStart = time

            // Requires initData to have set book first, otherwise this throws.
            val book = book!!
            val chapter = reader.getChapter(chapId)
            if (chapter == null) {
                val chapterList = chapterList
                // Uses the 1-based id against the list, falling back to an empty name when the
                // catalog is missing or shorter than chapId.
                val name = if (chapId <= (chapterList?.size ?: 0)) {
                    chapterList?.get(chapId - 1)?.name
                } else {
                    ""
                }
                val loadingChapter = reader.getLoadingChapter(chapId, name)
                // The placeholder gets no outer recorder and skipRecord true, so respChapId stays
                // unset and onChanged is not fired for it; notifyPageChange follows upContent.
                onChapterLoaded(
                    loadingChapter,
                    chapRecorder,
                    null,
                    upContent,
                    true
                )
                chapRecorder.showLoadingEnd = SystemClock.uptimeMillis()
                recorder?.apply {
                    showLoadingEnd = chapRecorder.showLoadingEnd
                }
                EpubDownloadManager.download(
                    book.bookId, chapId, 0,
                    chapRecorder,
                    recorder,
                    source,
                )
            } else {
                // Cache hit: both recorders are marked as served from cache, and the chapter is
                // delivered with notification and recording enabled.
                chapRecorder.isUsingCache = true
                recorder?.apply {
                    isUsingCache = true
                }

                val loadingTime = SystemClock.uptimeMillis()
                chapRecorder.showLoadingEnd = loadingTime
                recorder?.apply {
                    showLoadingEnd = loadingTime
                }

                onChapterLoaded(
                    chapter,
                    chapRecorder,
                    recorder,
                    true,
                    false
                )
            }
        }
    }

    /**
     * 重新加载章节
     * @param reloadCurrent 是否重载当前章节
     */
    fun reloadContent(
        reloadCurrent: Boolean = true,
        recorder: BookRecorder? = null,
    ) {
        // Loads the current chapter first; passing false reloads only the neighbours.
        if (reloadCurrent) {
            loadContent(chapterNumber, recorder = recorder)
        }
        // chapterNumber is read after the delay, so if the reader moved in the meantime the
        // neighbours of the new chapter are loaded. Out-of-range neighbours are rejected by
        // loadContent.
        viewModelScope.launch {
            delay(200L)
            loadContent(chapterNumber + 1)
            loadContent(chapterNumber - 1)
        }
    }

    /** 添加页面 */
    fun addPage(jniPage: JNIPage) {
        AppUtils.logInfo(tag, "Add page in chapter : 1 || ${jniPage.hashCode()} || $jniPage")
        var pCurrentChapter: JNIChapter? = currentChapter
        if (pCurrentChapter == null) {
            return
        }

        // The new page goes right after the current one, clamped to 0..pageSize; pageSize itself
        // means append at the end.
        val curPageIndex = getCurrentPageIndex()
        var index = curPageIndex + 1
        if (index < 0) {
            index = 0
        } else if (index > pCurrentChapter.pageSize) {
            index = pCurrentChapter.pageSize
        }

        // After a successful insert, pageIndex is re-synced to the validated index, and
        // setPageIndex notifies only if that value differs.
        if (pCurrentChapter.insertPage(jniPage, index)) {
            setPageIndex(getCurrentPageIndex())
        }
    }

    /**
     * -1 until the detail arrives from the cache or the network; it is passed on to TTS
     * highlighting, navigation and tracking as is.
     */
    val detailBookId: Int
        get() = if (bookDetail != null) bookDetail!!.id else -1

    /** 章节数量 */
    val chapterCount: Int
        get() = chapterList?.size ?: 0

    /** 当前页索引 */
    fun getCurrentPageIndex(): Int {
        // Without a loaded current chapter the raw pageIndex is returned unchecked.
        return currentChapter?.getValidPageIndex(pageIndex) ?: pageIndex
    }

    /** 当前章节名称 */
    fun getChapterName(): String {
        val list = chapterList
        return if (list != null && chapterNumber <= list.size) {
            list[chapterNumber - 1].name
        } else ""
    }

    /**当前页首行首字对应的文本字符下标 */
    fun getFirstTextIndex(): Int {
        // Scans forward from the current page to the first default-type page that has lines and
        // returns its first line's chapter text index. It returns 0 when there is no chapter, the
        // current page is missing, or no such page follows.
        val chapter = currentChapter ?: return 0
        val page = chapter.getPage(getCurrentPageIndex())
        if (page == null) {
            return 0
        } else {
            for (idx in getCurrentPageIndex() until chapter.pages.size) {
                val p = chapter.getPage(idx)
                if (p != null && p.pageType == JNIPage.PAGE_TYPE_DEFAULT) {
                    val lines = chapter.getPage(idx).lines
                    if (lines.isNotEmpty()) {
                        return lines[0].firstTextIndexInChapter
                    }
                }
            }
        }
        return 0
    }

    fun highlightCharIndex(charIndexInChapter: Int) {
        // -1 clears local and shared TTS highlight state and still notifies the listener so the
        // old highlight is removed.
        if (charIndexInChapter == -1) {
            highlightCharIndex = -1
            highlightPageIndex = -1
            highlightSentenceStart = -1
            TtsHighlightHolder.highlight.apply {
                bookId = -1
                chapterId = -1
                start = -1
                end = -1
            }
            listener?.onStart2()
        } else {
            val chapter: JNIChapter? = currentChapter
            if (chapter != null && BookListenManager.currentChapter != null) {
                // When TTS has moved to another chapter, the reader opens that chapter at the page
                // holding the spoken character, using BookListenManager's copy of the chapter
                // rather than currentChapter. This is skipped while TTS is still loading.
                if (chapterNumber != BookListenManager.chapterIndex && !BookListenManager.loading) {
                    AppUtils.logInfo(
                        tag,
                        "Highlight chapter change : old=$chapterNumber | new=${BookListenManager.chapterIndex}",
                    )
                    openChapter(
                        BookListenManager.chapterIndex,
                        BookListenManager.currentChapter!!.getPageIndexByCharIndex(
                            charIndexInChapter,
                        ),
                    )
                } else if (highlightCharIndex != charIndexInChapter) {
                    highlightCharIndex = charIndexInChapter
                    val pageIndexByCharIndex: Int =
                        chapter.getPageIndexByCharIndex(charIndexInChapter)
                    val i = chapter.findSentenceStart(charIndexInChapter)
                    // Only a new page or sentence triggers an update. For example, char 120 in the
                    // same sentence and page as char 100 just records 120 and returns without
                    // notifying.
                    if (pageIndexByCharIndex != highlightPageIndex || i != highlightSentenceStart) {
                        highlightSentenceStart = i
                        highlightPageIndex = pageIndexByCharIndex
                        // The highlight is still published while loading, but the page is not
                        // turned.
                        if (!BookListenManager.loading) {
                            setPageIndex(pageIndexByCharIndex)
                        }
                        TtsHighlightHolder.update(
                            detailBookId,
                            BookListenManager.chapterIndex,
                            i,
                            chapter.findSentenceEnd(charIndexInChapter)
                        )
                        listener?.onStart2()
                    }
                }
            }
        }
    }

    /** 初始化数据 */
    fun initData(
        bookId: Int,
        chapterNumber: Int,
        pageIndex: Int,
        book: Book?,
        recorder: BookRecorder?,
    ) {
        AppUtils.logInfo(
            "Reader",
            "Init book : $bookId | chap=${chapterNumber} | page=$pageIndex",
        )

        this.bookId = bookId
        // The ad manager gets the chapter before chapterNumber is set, so canShowBanner checks use the
        // opened chapter.
        adsManager?.apply { this.currentChapter = chapterNumber }
        this.chapterNumber = chapterNumber
        this.pageIndex = pageIndex
        // -1 marks an unset request id; one the caller already set is kept.
        if (recorder != null && recorder.reqChapId == -1) {
            recorder.reqChapId = chapterNumber
        }
        if (book == null) {
            // Without a passed Book, a new one is created at the requested chapter. A passed one
            // is reused and has its bookId overwritten.
            this.book = Book(bookId, curChapterIdx = chapterNumber)
        } else {
            this.book = book
            book.bookId = bookId
        }
        // Runs before the catalog is known, so loadContent's upper bound check is inactive for
        // this first load.
        reloadContent(recorder = recorder)

        // The catalog and detail fetches run as separate child coroutines and may finish in either
        // order; each posts its own "book_res_finished" event.
        viewModelScope.launch {
            launch { fetchChapterList(bookId) }
            launch { fetchBookInfo(bookId) }
        }
    }

    /** 是否是加锁章节 */
    fun isChapterLocked(): Boolean {
        // True only when a detail is loaded and supportTts is 0; with no detail it returns false.
        return bookDetail?.supportTts == 0
    }

    /** 下滑下一章 */
    fun moveToNextChapter() {
        // Does nothing on the last chapter, or while chapterCount is 0.
        if (chapterNumber < chapterCount) {
            this.pageIndex = 0
            val newChapterNum = chapterNumber + 1
            adsManager?.currentChapter = newChapterNum
            chapterNumber = newChapterNum
            // Shifts the window forward; the old previous chapter is dropped and nextChapter is
            // left empty until reloaded.
            previousChapter = currentChapter
            currentChapter = nextChapter
            nextChapter = null

            // With no ad manager, banners count as shown.
            val nowAds = adsManager?.canShowBanner() ?: true
            "Move to next chapter : $chapterNumber lastAds=$lastAdsShown | nowAds=$nowAds".let {
                if (BuildConfig.INIT_HA) TLog.logv("km", tag, it) else Log.v(tag, it)
            }
            // When banner visibility differs from lastAdsShown, no chapter is loaded here and only
            // adjustFontSize(0) is called.
            if (nowAds != lastAdsShown) {
                ReaderConfig.adjustFontSize(0)
            } else {
                // currentChapter is null here when the next chapter had not been preloaded;
                // otherwise it is already shown and only a status refresh is needed.
                if (currentChapter == null) {
                    loadContent(chapterNumber, true)
                } else {
                    listener?.onStatus(0)
                }
                loadContent(chapterNumber + 1, true)
            }
            BookNavigator.navigateToChapter(detailBookId, chapterNumber, source, false)
            listener?.onFinish()
        }
    }

    /** 上滑上一章 */
    fun moveToPreviousChapter(resetToEnd: Boolean): Boolean {
        // Local copy of the old number; after the update, this.chapterNumber is used explicitly.
        val chapterNumber = this.chapterNumber
        if (chapterNumber > 1) {
            // Int.MAX_VALUE requests the end of the chapter and is resolved by getCurrentPageIndex
            // through getValidPageIndex.
            this.pageIndex = if (resetToEnd) Int.MAX_VALUE else 0
            val newChapterNum = chapterNumber - 1
            adsManager?.currentChapter = newChapterNum
            this.chapterNumber = newChapterNum
            nextChapter = currentChapter
            currentChapter = previousChapter
            previousChapter = null

            val nowAds = adsManager?.canShowBanner() ?: true
            "Move to next chapter : ${this.chapterNumber} lastAds=$lastAdsShown | nowAds=$nowAds".let {
                if (BuildConfig.INIT_HA) TLog.logv("km", tag, it) else Log.v(tag, it)
            }
            if (nowAds != lastAdsShown) {
                ReaderConfig.adjustFontSize(0)
            } else {
                if (currentChapter == null) {
                    loadContent(this.chapterNumber, true)
                } else {
                    listener?.onStatus(0)
                }
                // Preloads the chapter before the new one; at chapter 1 this is 0 and is rejected
                // by loadContent.
                loadContent(this.chapterNumber - 1, true)
            }

            BookNavigator.navigateToChapter(detailBookId, this.chapterNumber, source, true)
            listener?.onFinish()
            // True means the move happened; false means the reader was already on chapter 1.
            return true
        }
        return false
    }

    fun saveReadHistory(isClickAddToBookShelf: Boolean) {
        // Without a loaded detail nothing is saved.
        val temp = bookDetail ?: return
        viewModelScope.launch {
            // The chapter name and page index are read when the coroutine runs, not when the
            // method is called.
            BriraRixDatabase.getInstance().searchHistoryDao().insert(
                ProfileReadLogItem(
                    bookId = temp.id,
                    bookName = temp.displayName,
                    authorName = temp.author,
                    bookType = "text",
                    chapterName = getChapterName(),
                    chapterIndex = chapterNumber,
                    pageIndex = getCurrentPageIndex(),
                    time = System.currentTimeMillis(),
                )
            )
            BriraRixEvents.Bookshelf.postHistoryChanged()
            // The shelf entry is refreshed only for books already on the shelf or when the user
            // chose to add it. The check uses the bookId field, while the entity uses the detail's
            // id.
            if (BookshelfHelper.isInShelf(bookId) || isClickAddToBookShelf) {
                BookshelfHelper.addToShelf(
                    BookShelfEntity(
                        bookId = temp.id,
                        bookName = temp.displayName,
                        authorName = temp.author,
                        currentChapterIndex = chapterNumber,
                        currentChapterPosition = getCurrentPageIndex(),
                        currentChapterTitle = getChapterName(),
                        time = System.currentTimeMillis(),
                    ),
                    "reader_exit"
                )
            }
        }
    }

    fun onChapterLoaded(
        chapter: JNIChapter,
        recorder: BookRecorder?,
        recorder1: BookRecorder?,
        notifyPageChange: Boolean,
        skipRecord: Boolean,
    ) {
        AppUtils.logInfo(tag, "Content load finished : ${chapter.chapId} | $chapterNumber")
        // The id is released even for chapters that are discarded below, so they can be requested
        // again later.
        synchronized(this) {
            loadingChapterIds.remove(chapter.chapId)
        }

        // Results outside the window are dropped, e.g. with chapterNumber 5, chapter 7 arriving
        // after a move back is ignored.
        if (chapter.chapId < chapterNumber - 1 || chapter.chapId > chapterNumber + 1) {
            return
        }
        // The offset picks the slot: 0 replaces the current chapter, 1 the next and -1 the
        // previous.
        when (val offset = chapter.chapId - chapterNumber) {
            0 -> {
                currentChapter = chapter

                val uptimeMillis = SystemClock.uptimeMillis()
                recorder?.uiRenderStart = uptimeMillis
                recorder1?.uiRenderStart = uptimeMillis

                if (notifyPageChange) {
                    listener?.onStatus(0)
                }
                // onFinish always fires for the current chapter, even when notifyPageChange is
                // false.
                listener?.onFinish()

                val uptimeMillis2 = SystemClock.uptimeMillis()
                recorder?.uiRenderEnd = uptimeMillis2
                recorder1?.uiRenderEnd = uptimeMillis2

                // respChapId is written only while still -1, so a recorder keeps the first chapter
                // that answered it.
                if (!skipRecord) {
                    if (recorder != null && recorder.respChapId == -1) {
                        recorder.respChapId = chapter.chapId
                    }
                    if (recorder1 != null && recorder1.respChapId == -1) {
                        recorder1.respChapId = chapter.chapId
                    }
                    listener?.onChanged(recorder, recorder1)
                }
            }

            1 -> {
                nextChapter = chapter
                if (notifyPageChange) {
                    listener?.onStatus(offset)
                }
            }

            -1 -> {
                previousChapter = chapter
                if (notifyPageChange) {
                    listener?.onStatus(offset)
                }
            }
        }
    }

    /**
     * Local data first, then the network; on failure the cached detail, possibly null, stays in
     * place.
     */
    private suspend fun fetchBookInfo(bookId: Int) {
        // 1.尝试读取本地缓存
        bookDetail = BookInfoHelper.getBookInfo(bookId)
        // 2.请求接口、校验、持久化和更新 UI
        when (val result = RepositoryProvider.bookApi().getBookDetail(bookId)) {
            is HttpResult.Failure -> {
            }

            is HttpResult.Success -> {
                bookDetail = result.data
                book?.apply {
                    bookName = bookDetail?.displayName ?: ""
                    authorName = bookDetail?.author ?: ""
                }

                // Persists the fresh detail so the next open can use it from the local cache
                // before the request returns.
                BriraRixDatabase.getInstance().bookInfoDao().insert(bookDetail!!.toBookInfo())
                LiveEventBus.get<Any>("book_res_finished").post(BookResource.BOOK_INFO)
            }
        }
    }

    private suspend fun fetchChapterList(bookId: Int) {
        // 1.尝试读取本地缓存
        val cachePath = BookChapterPaths.chapterListPath(bookId)
        // Cache read. A cast failure is caught and the list left as it was, but only the List type
        // is checked here, not the element type.
        val cachedList = FileUtil.readSerializableFromFile(cachePath)
        if (cachedList != null) {
            try {
                chapterList = cachedList as List<ChapterInfo>
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 2.请求接口、校验、持久化和更新 UI
        when (val result = RepositoryProvider.bookApi().getBookCatalog(bookId)) {
            is HttpResult.Failure -> {
            }

            is HttpResult.Success -> {
                // Replaces any cached list, signals listeners, then writes an ArrayList copy back
                // to the same cache path.
                val remoteData = result.data!!
                val chapters = remoteData.chapters
                chapterList = chapters
                LiveEventBus.get<Any>("book_res_finished").post(BookResource.CHAPTER_LIST)
                FileUtil.saveSerializableToFile(cachePath, ArrayList(chapters))
            }
        }
    }

    /**
     * Exposed to Java as changePageIndex. The listener is notified only when the index actually
     * changes.
     */
    @JvmName("changePageIndex")
    fun setPageIndex(k: Int) {
        if (pageIndex != k) {
            pageIndex = k
            listener?.onStatus(0)
            listener?.onFinish()
        }
    }

    fun openChapter(chapId: Int, index: Int) {
        "Open Chapter : old=$chapterNumber | new=$chapterNumber lastAds=$lastAdsShown".let {
            if (BuildConfig.INIT_HA) TLog.logv("km", tag, it) else Log.v(tag, it)
        }

        // The ad manager is told the chapter before chapterNumber changes, in the same order as
        // initData and the move methods.
        adsManager?.apply { this.currentChapter = chapId }
        this.chapterNumber = chapId
        this.pageIndex = index

        val canShow = adsManager?.canShowBanner() ?: true
        if (canShow != lastAdsShown) {
            AppUtils.logInfo(tag, "Banner ads visibility changed")
            ReaderConfig.adjustFontSize(0)
        } else {
            // Reloads the current chapter and neighbours; when banner visibility changed, only
            // adjustFontSize(0) runs instead.
            reloadContent()
        }

        // Tracking uses detailBookId, so the event carries -1 when no detail has loaded yet.
        val bookId = detailBookId
        val source = source

        val params = hashMapOf(
            "book_id" to bookId,
            "chap_id" to chapId,
            "source" to source,
        )
        TrackBean.logCommon(TrackBean(eventName = "reader_open_chap", properties = params))
    }
}
