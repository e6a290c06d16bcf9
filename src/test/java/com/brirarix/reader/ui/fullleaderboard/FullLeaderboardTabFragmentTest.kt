/*
 * Robolectric tests for the full leaderboard against the stub backend. Each launches
 * FullLeaderboardTabFragment in a container activity with "MALE" under bundle_text as its
 * arguments. It finds the first FullLeaderboardPageFragment among the tab's child fragments and
 * waits until its book list fills. The first test counts rank tabs and ranked books. The second
 * opens on rank code 2 and checks that the tip line shows that page's text.
 */
package com.brirarix.reader.ui.fullleaderboard

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.KvStore
import com.brirarix.bigger.R
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.base.FragmentContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.BackendServer
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class FullLeaderboardTabFragmentTest {

    /** The leaderboard shows the server's rank tabs and the ranked books of the first one. */
    @Test
    fun leaderboardShowsRankTabsAndRankedBooks() {
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start().removeSuffix("/"))
        val intent = Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity::class.java)
            .putExtras(BaseActivity.createDefaultBundle())
            .putExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME", FullLeaderboardTabFragment::class.java.name)
            .putExtra("INTENT_EXTRAS_FRAGMENT_BUNDLE", Bundle().apply { putString("bundle_text", "MALE") })
        val controller = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup()
        val activity = controller.get()
        val board = activity.supportFragmentManager.fragments.filterIsInstance<FullLeaderboardTabFragment>().first()
        // The page fragment is fetched on every call because the tab creates it only after the
        // server answers.
        fun page() = board.childFragmentManager.fragments.filterIsInstance<FullLeaderboardPageFragment>().firstOrNull()
        // Reads the item count of any RecyclerView in the page by id, including tab_layout, which
        // is also a RecyclerView here; it yields 0 while the page, its view or its adapter is
        // missing.
        fun count(id: Int) = page()?.view?.findViewById<RecyclerView>(id)?.adapter?.itemCount ?: 0
        // Only the book list is awaited; the tab count is read afterwards, on the assumption that
        // the tabs are filled by then.
        waitUntil { count(R.id.recycler_column_page_view) > 0 }
        val tabs = count(R.id.tab_layout)
        val books = count(R.id.recycler_column_page_view)

        controller.pause().stop().destroy()

        assertTrue("rank tabs: $tabs", tabs > 0)
        assertTrue("ranked books: $books", books > 0)
    }

    /** Opened on a requested rank page, the tip line shows that page's text, not the first page's. */
    @Test
    fun requestedRankPageShowsItsOwnTip() {
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start().removeSuffix("/"))
        val intent = Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity::class.java)
            .putExtras(BaseActivity.createDefaultBundle())
            .putExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME", FullLeaderboardTabFragment::class.java.name)
            .putExtra("INTENT_EXTRAS_FRAGMENT_BUNDLE", Bundle().apply {
                putString("bundle_text", "MALE")
                // Asks the tab to open on the rank page with code 2 rather than the first page.
                putInt("bundle_code", 2)
            })
        val controller = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup()
        val board = controller.get().supportFragmentManager.fragments.filterIsInstance<FullLeaderboardTabFragment>().first()
        fun page() = board.childFragmentManager.fragments.filterIsInstance<FullLeaderboardPageFragment>().firstOrNull()
        waitUntil { (page()?.view?.findViewById<RecyclerView>(R.id.recycler_column_page_view)?.adapter?.itemCount ?: 0) > 0 }
        val tip = page()?.view?.findViewById<TextView>(R.id.tips_view)?.text?.toString()

        controller.pause().stop().destroy()

        // The text the stub server gives rank page 2; the first page's tip would differ, which is
        // the case this test guards.
        assertEquals("评分最高的好书", tip)
    }
}
