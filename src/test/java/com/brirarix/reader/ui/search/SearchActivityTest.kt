package com.brirarix.reader.ui.search

import android.os.Looper
import android.widget.EditText
import app.prefs.KvStore
import com.brirarix.bigger.R
import com.brirarix.reader.db.BriraRixDatabase
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.ui.search.result.SearchResultFragment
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

    /** A typed keyword searched with the done button lists matching books and joins the history. */
    @Test
    fun searchListsMatchingBooksAndKeepsTheKeyword() {
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start().removeSuffix("/"))
        val controller = Robolectric.buildActivity(SearchActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.search_text_view).setText("山海")
        activity.findViewById<android.view.View>(R.id.done_view).performClick()
        fun result() = activity.supportFragmentManager.fragments.filterIsInstance<SearchResultFragment>().firstOrNull()
        waitUntil { (result()?.binding?.recyclerView?.adapter?.itemCount ?: 0) > 0 }
        val found = result()?.binding?.recyclerView?.adapter?.itemCount ?: 0
        val dao = BriraRixDatabase.getInstance().bookSearchDao()
        waitUntil { runBlocking { dao.getAll().isNotEmpty() } }
        val history = runBlocking { dao.getAll().map { it.name } }

        controller.pause().stop().destroy()
        runBlocking { dao.deleteAll() }

        assertTrue("results: $found", found > 0)
        assertEquals(listOf("山海"), history)
    }
}
