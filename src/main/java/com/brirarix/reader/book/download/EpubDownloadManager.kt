package com.brirarix.reader.book.download

import com.brirarix.commons.tools.os.AppScope
import com.brirarix.network.core.HttpResult
import com.brirarix.network.download.DownloadManager
import com.brirarix.network.download.DownloadState
import com.brirarix.reader.broswer.ui.data.BookRecorder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiaomi.push.AppUtils
import java.io.File
import kotlinx.coroutines.launch
import repository.RepositoryProvider
import storage.BookChapterPaths

/**
 * Fetches chapter files: the order call (/km_order/order/chapter/read) names the file's URL,
 * DownloadManager stores it at BookChapterPaths.chapterPath. A chapter already on disk is taken
 * from there. A single chapter posts its ChapterCacheTask on "chap_task_finish" when the file is
 * ready (type 0 for the reader, 1 for listening); a whole-book download posts the number of
 * chapters stored on "download_chap_finish".
 */
object EpubDownloadManager {
    private const val TAG = "ChapterDownload"
    private const val MAX_TRIES = 2

    /** A whole-book download is running. */
    @Volatile
    var isDownloading = false
        private set

    private val running = HashSet<ChapterCacheTask>()

    fun download(
        bookId: Int,
        chapId: Int,
        type: Int,
        bookRecorder: BookRecorder?,
        firstChapRecorder: BookRecorder?,
        source: String?,
    ) {
        val task = ChapterCacheTask(bookId, chapId, type, bookRecorder, firstChapRecorder, source = source)
        AppScope.launch {
            if (fetch(task)) {
                LiveEventBus.get<ChapterCacheTask>("chap_task_finish").post(task)
            }
        }
    }

    /** Downloads count chapters from startChapter on, one after another. */
    fun startDownload(bookId: Int, startChapter: Int, count: Int) {
        if (isDownloading) return
        isDownloading = true
        AppScope.launch {
            var stored = 0
            for (chapId in maxOf(1, startChapter) until startChapter + count) {
                if (fetch(ChapterCacheTask(bookId, chapId, 2, source = "download"))) {
                    stored++
                }
            }
            isDownloading = false
            LiveEventBus.get<Int>("download_chap_finish").post(stored)
        }
    }

    private suspend fun fetch(task: ChapterCacheTask): Boolean {
        synchronized(running) {
            if (!running.add(task)) return false
        }
        try {
            val file = File(BookChapterPaths.chapterPath(task.bookId, task.chapId))
            if (file.isFile && file.length() > 0) {
                task.isCache = true
                return true
            }
            while (task.retryCount < MAX_TRIES) {
                val result = RepositoryProvider.bookApi()
                    .getChapterRead(task.bookId, task.chapId, task.source ?: "")
                if (result is HttpResult.Success) {
                    val url = result.data.downloadInfo?.url ?: return false
                    val part = File(file.path + ".part")
                    var state: DownloadState? = null
                    DownloadManager.download(url, part).collect { state = it }
                    if (state is DownloadState.Success && part.renameTo(file)) {
                        return true
                    }
                }
                AppUtils.logInfo(TAG, "Chapter download failed : $task | $result")
                task.retryCount++
            }
            return false
        } finally {
            synchronized(running) {
                running.remove(task)
            }
        }
    }
}
