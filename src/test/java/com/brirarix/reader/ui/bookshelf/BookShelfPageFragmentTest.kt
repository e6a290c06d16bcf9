/*
 * Tests for the bookshelf page and its view model. The two UI tests seed the shared database with
 * two shelf rows and launch BookShelfPageFragment in a container activity. They long-press the
 * first row, press delete and confirm in BookshelfDeleteDialog, then poll until the database and
 * the screen agree. Row order comes from the adapter, so the deleted id is read from row 0 and the
 * survivor is derived as the other id. The last test collects the view model's read-log flow
 * across two refreshes.
 */
package com.brirarix.reader.ui.bookshelf

import android.content.Intent
import android.os.Looper
import android.view.View
import com.brirarix.bigger.R
import com.brirarix.reader.db.BriraRixDatabase
import com.brirarix.reader.db.shelf.BookShelfEntity
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.base.FragmentContainerActivity
import com.brirarix.reader.ui.bookshelf.dialog.BookshelfDeleteDialog
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.BookChapterPaths

@RunWith(RobolectricTestRunner::class)
class BookShelfPageFragmentTest {

    /**
     * Idles the main looper and checks up to 200 times with 20 ms sleeps, about four seconds. On
     * timeout it returns silently, so the assertions decide.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    /** The shelf lists the saved books; a long press, delete and confirm remove that book. */
    @Test
    fun shelfListsSavedBooksAndDeletesTheChosenOne() {
        val shelf = BriraRixDatabase.getInstance().shelfDao()
        runBlocking {
            // The fourth constructor argument is the book id; 7 and 8 are the ids the assertions
            // check.
            shelf.insert(BookShelfEntity("山村夜话", "作者", "第2章", 7, 1000L, 2, 0))
            shelf.insert(BookShelfEntity("海上明月", "作者", "第1章", 8, 2000L, 1, 0))
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity::class.java)
            .putExtras(BaseActivity.createDefaultBundle())
            .putExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME", BookShelfPageFragment::class.java.name)
        val controller = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup()
        val activity = controller.get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<BookShelfPageFragment>().first()
        waitUntil { fragment.contentAdapter.itemCount == 2 }
        // The ids are sorted so the check does not depend on the order the shelf displays them in.
        val listed = fragment.contentAdapter.currentList.map { it.bookId }.sorted()

        // The id is captured before deleting, because after deletion row 0 holds the other book.
        val chosen = fragment.contentAdapter.getItem(0).bookId
        // The long press puts the shelf in delete mode, and the delete view then opens the dialog;
        // the idle lets the dialog's pending show run.
        fragment.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        fragment.deleteBinding.deleteView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<BookshelfDeleteDialog>().first()
        dialog.requireView().findViewById<View>(R.id.confirm_view).performClick()
        // queryAll is suspending, so it runs in runBlocking inside the condition; both the table
        // and the adapter must drop to one row.
        waitUntil { runBlocking { shelf.queryAll().size == 1 } && fragment.contentAdapter.itemCount == 1 }
        val left = runBlocking { shelf.queryAll().map { it.bookId } }

        controller.pause().stop().destroy()

        assertEquals(listOf(7, 8), listed)
        // The survivor is the other id: if 7 was chosen, only 8 must remain.
        assertEquals(listOf(if (chosen == 7) 8 else 7), left)
    }

    /** Confirming with "also delete local books" ticked removes the chosen book's downloaded chapters too. */
    @Test
    fun deletingWithLocalBooksTickedRemovesTheirFiles() {
        val shelf = BriraRixDatabase.getInstance().shelfDao()
        runBlocking {
            // Rows already in the shared shelf are deleted first, so only the two seeded books
            // exist.
            shelf.queryAll().forEach { shelf.delete(it.bookId) }
            shelf.insert(BookShelfEntity("山村夜话", "作者", "第2章", 7, 1000L, 2, 0))
            shelf.insert(BookShelfEntity("海上明月", "作者", "第1章", 8, 2000L, 1, 0))
        }
        // Writes a chapter 1 file for each book under its chapter path, creating the directories,
        // and maps each id to its file.
        val chapters = listOf(7, 8).associateWith { id ->
            File(BookChapterPaths.chapterPath(id, 1)).apply { parentFile!!.mkdirs(); writeText("第1章") }
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity::class.java)
            .putExtras(BaseActivity.createDefaultBundle())
            .putExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME", BookShelfPageFragment::class.java.name)
        val controller = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup()
        val activity = controller.get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<BookShelfPageFragment>().first()
        waitUntil { fragment.contentAdapter.itemCount == 2 }

        val chosen = fragment.contentAdapter.getItem(0).bookId
        fragment.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        fragment.deleteBinding.deleteView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<BookshelfDeleteDialog>().first()
        // The "also delete local books" option is ticked before confirming; confirming first would
        // delete without it.
        dialog.requireView().findViewById<View>(R.id.delete_layout).performClick()
        dialog.requireView().findViewById<View>(R.id.confirm_view).performClick()
        // The wait also covers the file removal, which may finish after the row is gone.
        waitUntil { runBlocking { shelf.queryAll().size == 1 } && !chapters.getValue(chosen).exists() }
        controller.pause().stop().destroy()

        assertFalse(chapters.getValue(chosen).exists())
        // Only the chosen book's chapter file is removed; the other book's file must still exist.
        assertTrue(chapters.getValue(if (chosen == 7) 8 else 7).exists())
    }

    /** Every read-log refresh reaches the collectors, not only the first value. */
    @Test
    fun everyReadLogRefreshIsEmitted() {
        val viewModel = BookshelfViewModel()
        val seen = mutableListOf<Any>()
        // Main.immediate starts the collection at once, so the collector is subscribed before the
        // first refresh.
        val job = CoroutineScope(Dispatchers.Main.immediate).launch {
            viewModel.readLogPageChange.collect { seen.add(it) }
        }
        repeat(2) {
            viewModel.refreshBookshelfReadLogPageChange()
            shadowOf(Looper.getMainLooper()).idle()
        }
        job.cancel()

        // Three values: one on subscription plus one per refresh. A flow that dropped repeated
        // equal values would deliver fewer.
        assertEquals(3, seen.size)
    }
}
