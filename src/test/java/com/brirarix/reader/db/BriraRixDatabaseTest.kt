/*
 * Exercises the shared database instance through its DAOs and helpers: shelf rows, read logs,
 * search words and book info. Each test writes through a DAO or helper, then reads back through
 * another query and compares the entities returned. The read-log test first empties its table by
 * book id, because rows written earlier in the same instance would otherwise show up in its lists.
 */
package com.brirarix.reader.db

import book.search.BookSearchHistoryEntity
import com.brirarix.reader.db.book.Author
import com.brirarix.reader.db.book.BookCategory
import com.brirarix.reader.db.book.BookInfo
import com.brirarix.reader.db.book.BookInfoHelper
import com.brirarix.reader.db.shelf.BookShelfEntity
import com.brirarix.reader.db.shelf.BookshelfHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import readlog.ProfileReadLogItem

@RunWith(RobolectricTestRunner::class)
class BriraRixDatabaseTest {
    private val db = BriraRixDatabase.getInstance()

    /**
     * Builds a shelf row whose chapter sets both the chapter label and the timestamp, so rows for
     * one book differ only by chapter: chapter 5 gives "第5章" and 1005.
     */
    private fun shelf(id: Int, name: String, chapter: Int) =
        BookShelfEntity(name, "作者", "第${chapter}章", id, 1000L + chapter, chapter, 3)

    @Test
    fun shelfKeepsOneRowPerBookAndFindsByKeyword() = runBlocking {
        assertFalse(BookshelfHelper.isInShelf(7))
        // Adding the same book twice, from two call sites, must leave a single row holding the
        // later chapter, 5.
        BookshelfHelper.addToShelf(shelf(7, "山村夜话", 2), "reader_top")
        BookshelfHelper.addToShelf(shelf(7, "山村夜话", 5), "reader_exit")
        // Book 8 goes straight in through the DAO rather than the helper, giving the keyword
        // search a second row that it must match on its own.
        db.shelfDao().insert(shelf(8, "海上明月", 1))

        assertTrue(BookshelfHelper.isInShelf(7))
        assertEquals(listOf(shelf(7, "山村夜话", 5)), db.shelfDao().findByBookId(7))
        // The keyword "明月" matches only book 8's name.
        assertEquals(listOf(8), db.shelfDao().searchByKeyword("明月").map { it.bookId })
        db.shelfDao().delete(7)
        assertEquals(listOf(8), db.shelfDao().queryAll().map { it.bookId })
    }

    @Test
    fun readLogReplacesPerBookNewestFirst() = runBlocking {
        val dao = db.searchHistoryDao()
        // Earlier rows are removed by book id so the list checks below see only this test's logs.
        dao.getAll().forEach { dao.delete(it.bookId) }
        fun log(id: Int, chapter: Int, time: Long) =
            ProfileReadLogItem(id, "书$id", "作者", "text", "第${chapter}章", chapter, 1, time)
        dao.insert(log(1, 1, 100))
        dao.insert(log(2, 4, 200))
        dao.insert(log(1, 3, 300))

        // Book 1 is logged twice, and its entry at time 300 replaces the one at 100; the list is
        // newest first, so book 1 at 300 comes before book 2 at 200.
        assertEquals(listOf(log(1, 3, 300), log(2, 4, 200)), dao.getAll())
        assertEquals(log(1, 3, 300), dao.getLatestReadLog())
        assertEquals(3, dao.findByBookId(1).single().chapterIndex)
        dao.delete(1)
        dao.delete(2)
        // With both books deleted there is no latest log, and the query gives null rather than
        // throwing.
        assertNull(dao.getLatestReadLog())
    }

    @Test
    fun searchHistoryKeepsEachWordOnceAndBookInfoRoundTrips() = runBlocking {
        val search = db.bookSearchDao()
        search.insert(BookSearchHistoryEntity("山村", 1))
        search.insert(BookSearchHistoryEntity("明月", 2))
        // Inserting "山村" again with 3 must not add a second entry; the expected order puts it
        // ahead of "明月".
        search.insert(BookSearchHistoryEntity("山村", 3))
        assertEquals(listOf("山村", "明月"), search.getAll().map { it.name })
        search.deleteAll()
        assertTrue(search.getAll().isEmpty())

        val info = BookInfo(
            9, "山村夜话", "简介", 1, Author(5, "作者", "a.png", "desc"), "12万字", 300, "9.1",
            listOf(BookCategory(3, "都市")), "版权",
        )
        db.bookInfoDao().insert(info)
        assertEquals(listOf(info), db.bookInfoDao().getBookById(9))
        // The helper maps the stored row to a detail model: the Author object becomes its name,
        // and each category becomes a tag string.
        val detail = BookInfoHelper.getBookInfo(9)!!
        assertEquals("作者", detail.author)
        assertEquals(listOf("都市"), detail.tagList!!.map { it.tagStr })
    }
}
