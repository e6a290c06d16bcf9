package com.brirarix.reader.ui.search

import android.os.Looper
import android.view.View
import android.widget.EditText
import app.prefs.KvStore
import com.brirarix.bigger.R
import com.brirarix.reader.db.BriraRixDatabase
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.model.booklibrary.BookLibraryChildModel
import com.brirarix.reader.ui.search.result.SearchResultAdapter
import com.brirarix.reader.ui.search.result.SearchResultFragment
import com.brirarix.reader.view.padingloader.DataComposite
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.BackendServer
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    /**
     * A typed keyword searched with the done button lists matching books and joins the history;
     * after the field is cleared, typing suggests again and the next search lists its books.
     */
    @Test
    fun searchListsMatchingBooksAndKeepsTheKeyword() {
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start().removeSuffix("/"))
        val controller = Robolectric.buildActivity(SearchActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.search_text_view).setText("山海")
        // The typed word's suggestions come up before the search, as when a user types.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.done_view).performClick()
        fun result() = activity.supportFragmentManager.fragments.filterIsInstance<SearchResultFragment>().firstOrNull()
        waitUntil { (result()?.binding?.recyclerView?.adapter?.itemCount ?: 0) > 0 }
        val found = result()?.binding?.recyclerView?.adapter?.itemCount ?: 0
        val dao = BriraRixDatabase.getInstance().bookSearchDao()
        waitUntil { runBlocking { dao.getAll().isNotEmpty() } }
        val history = runBlocking { dao.getAll().map { it.name } }
        // Cleared, the field suggests again as it is typed, and a second query lists its books.
        fun shows(id: Int) = ArrayList<View>()
            .also { activity.findViewById<View>(id).findViewsWithText(it, "青石巷的春天", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        activity.findViewById<View>(R.id.search_clean_view).performClick()
        activity.findViewById<EditText>(R.id.search_text_view).setText("青石")
        waitUntil { shows(R.id.search_suggestion_container) }
        val suggested = shows(R.id.search_suggestion_container)
        activity.findViewById<View>(R.id.done_view).performClick()
        waitUntil { shows(R.id.search_result_container) }
        val listed = shows(R.id.search_result_container)

        controller.pause().stop().destroy()
        runBlocking { dao.deleteAll() }

        assertTrue("results: $found", found > 0)
        assertEquals(listOf("山海"), history)
        assertTrue("suggested after clearing", suggested)
        assertTrue("listed by the second search", listed)
    }

    /** Two result pages added one after the other, before the list is shown, both arrive. */
    @Test
    fun twoResultPagesAddedInARowBothArrive() {
        val adapter = SearchResultAdapter()
        adapter.insertData(DataComposite("2", true, listOf(BookLibraryChildModel(id = 1, name = "山海灯火"))), false)
        adapter.insertData(DataComposite("3", true, listOf(BookLibraryChildModel(id = 2, name = "青石巷的春天"))), false)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, adapter.itemCount)
    }
}
