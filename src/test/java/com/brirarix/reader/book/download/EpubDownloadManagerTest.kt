/*
 * Checks that EpubDownloadManager fetches a chapter from the stub server the first time and reads
 * it from disk the second time, and that the native reader lays out the stored file. Each download
 * reports a ChapterCacheTask on the "chap_task_finish" channel, and the test collects those
 * reports in a list. The second download has to run after the first, because its cache hit depends
 * on the file the first download wrote.
 */
package com.brirarix.reader.book.download

import app.prefs.KvStore
import com.brirarix.jni.JNIConfig
import com.brirarix.jni.JNIReader
import com.brirarix.reader.mmkv.MMKVConstant
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import storage.BookChapterPaths
import stubserver.BackendServer

@RunWith(RobolectricTestRunner::class)
class EpubDownloadManagerTest {

    /**
     * Polls for up to ten seconds and runs the main looper each round so that posted events reach
     * the observer. On timeout it returns quietly and the assertions after it fail.
     */
    private fun awaitFinished(finished: List<ChapterCacheTask>, count: Int) {
        val deadline = System.currentTimeMillis() + 10_000
        while (finished.size < count && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun chapterComesFromTheServerOnceThenFromDiskAndLaysOut() {
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start())
        val finished = ArrayList<ChapterCacheTask>()
        LiveEventBus.get<ChapterCacheTask>("chap_task_finish").observeForever { finished.add(it) }

        EpubDownloadManager.download(1001, 1, 0, null, null, "reader")
        awaitFinished(finished, 1)
        assertFalse(finished.single().isCache)
        // The third argument comes back as the finished task's type, as the check on finished[1]
        // shows.
        EpubDownloadManager.download(1001, 1, 1, null, null, "tts")
        awaitFinished(finished, 2)
        assertTrue(finished[1].isCache)
        assertEquals(1, finished[1].type)

        val reader = JNIReader().apply {
            JavaUpdateConfig(JNIConfig().apply { width = 720; height = 1200; fontSize = 40 })
        }
        // JavaOpenBook returning 0 means the chapter file written by the download opened.
        assertEquals(0, reader.JavaOpenBook(BookChapterPaths.chapterPath(1001, 1), 1001, 1))
        assertEquals("第一章 海边的旧灯", reader.getChapter(1)!!.getPage(2).lines[0].content)
    }
}
