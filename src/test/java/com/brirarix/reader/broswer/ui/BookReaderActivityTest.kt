package com.brirarix.reader.broswer.ui

import android.content.Intent
import app.prefs.KvStore
import com.brirarix.reader.broswer.page.delegate.PageDirection
import com.brirarix.reader.mmkv.MMKVConstant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubserver.BackendServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BookReaderActivityTest {

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun bookOpensOnItsFirstChapterAndPagesTurn() {
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start())
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, BookReaderActivity::class.java)
            .putExtra("book_id", 1001)
            .putExtra("source", "test")
        val activity = Robolectric.buildActivity(BookReaderActivity::class.java, intent).setup().get()
        val viewModel = activity.viewModel
        idleUntil { viewModel.currentChapter != null }

        assertEquals(1, viewModel.chapterNumber)
        val chapter = viewModel.currentChapter!!
        assertEquals("第一章 海边的旧灯", chapter.getPage(0).lines[0].content)
        // The book opens where its reading log left it, else at page 1.
        val start = viewModel.getCurrentPageIndex()
        assertTrue(start + 1 < chapter.pageSize)

        activity.binding.readView.turnPage(PageDirection.NEXT)
        ShadowLooper.idleMainLooper()
        assertEquals(start + 1, viewModel.getCurrentPageIndex())
        activity.binding.readView.turnPage(PageDirection.PREV)
        ShadowLooper.idleMainLooper()
        assertEquals(start, viewModel.getCurrentPageIndex())
    }
}
