/*
 * Seeds the read log with one book through the `searchHistoryDao`, opens ReadHistoryFragment in
 * FragmentContainerActivity, and clicks that book's add-to-shelf button. The list is expected to
 * hold a day header and the book row, and the shelf to hold the book at the chapter index taken
 * from the log. The seeded rows are deleted from the shared database before the assertions.
 */
package com.brirarix.reader.ui.self

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.bigger.R
import com.brirarix.reader.db.BriraRixDatabase
import com.brirarix.reader.ui.base.FragmentContainerActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import readlog.ProfileReadLogItem
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class ReadHistoryFragmentTest {

    /** The history lists the read log under a day header; "add to shelf" puts that book on the shelf. */
    @Test
    fun historyListsReadBooksAndAddsOneToTheShelf() {
        val database = BriraRixDatabase.getInstance()
        runBlocking {
            // Empties the read log first so the list shows only the seeded book.
            database.searchHistoryDao().getAll().forEach { database.searchHistoryDao().delete(it.bookId) }
            // Book id 7; the shelf check below expects chapter index 2 to carry over from this
            // entry.
            database.searchHistoryDao().insert(ProfileReadLogItem(7, "山村夜话", "作者", "txt", "第2章", 2, 3, System.currentTimeMillis()))
        }
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent().setClassName(app, FragmentContainerActivity::class.java.name)
            .putExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME", ReadHistoryFragment::class.java.name)
        val controller = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup()
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<ReadHistoryFragment>().first()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Position 0 is the day header and 1 the book row. The wait ends once that row is bound
        // and its button has a click listener.
        waitUntil { list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(R.id.state_view)?.hasOnClickListeners() == true }
        // Two rows: the header and the one book.
        val rows = fragment.targetAdapter.itemCount
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.state_view).performClick()
        waitUntil { runBlocking { database.shelfDao().queryAll().isNotEmpty() } }
        val shelf = runBlocking { database.shelfDao().queryAll().map { it.bookId to it.currentChapterIndex } }

        controller.pause().stop().destroy()
        // Removes the seeded log entry and shelf row so later tests using the same database
        // instance do not see them.
        runBlocking {
            database.searchHistoryDao().delete(7)
            database.shelfDao().delete(7)
        }

        assertEquals(2, rows)
        assertEquals(listOf(7 to 2), shelf)
    }
}
