/*
 * Robolectric tests that drive the category screens against a local stub backend. Each test stores
 * the stub server's address as the API host and launches FragmentContainerActivity, with an intent
 * extra naming the fragment to host. It then waits for the RecyclerView to fill and destroys the
 * activity before asserting, so teardown runs even when a check fails. The first test taps a
 * category, takes the intent Robolectric recorded, and launches it by hand as a second activity.
 * The second test starts against an unreachable host and switches back to the stub before pressing
 * retry.
 */
package com.brirarix.reader.ui.bookcategory

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.prefs.KvStore
import com.brirarix.bigger.R
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.base.FragmentContainerActivity
import com.brirarix.reader.ui.classify.ClassifyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.BackendServer
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class BookCategoryTabFragmentTest {

    /** The category tab lists the server's categories; tapping one opens its paged book list. */
    @Test
    fun categoryOpensItsPagedBooks() {
        // removeSuffix drops one trailing slash if there is one and leaves the URL unchanged
        // otherwise.
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start().removeSuffix("/"))
        val intent = Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity::class.java)
            .putExtras(BaseActivity.createDefaultBundle())
            .putExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME", BookCategoryTabFragment::class.java.name)
        val controller = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup()
        val categories = controller.get().findViewById<RecyclerView>(R.id.content_recycler_view)
        // Position 1 is tapped, not 0, so the wait needs a holder laid out for the second row,
        // meaning at least two rows are listed.
        waitUntil { categories.findViewHolderForAdapterPosition(1) != null }
        categories.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Robolectric does not start the next activity; it only records the intent, which is built
        // into its own controller further down.
        val opened = shadowOf(controller.get()).nextStartedActivity
        // The category screen is torn down before the book list is launched, so only one container
        // activity runs at a time.
        controller.pause().stop().destroy()

        val classify = Robolectric.buildActivity(FragmentContainerActivity::class.java, opened).setup()
        val books = classify.get().findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { (books.adapter?.itemCount ?: 0) > 0 }
        val listed = books.adapter?.itemCount ?: 0
        classify.pause().stop().destroy()

        assertEquals(ClassifyFragment::class.java.name, opened.getStringExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME"))
        assertTrue("books: $listed", listed > 0)
    }

    /** With the server out of reach the category page offers a retry, and the retry lists the books. */
    @Test
    fun failedFirstLoadOffersARetry() {
        // The stub server is started now, but its address is kept aside for the retry rather than
        // stored.
        val host = BackendServer.start().removeSuffix("/")
        // The first load is pointed at loopback port 1 instead of the stub, which the test expects
        // to fail and so bring up the error view.
        KvStore.putString(MMKVConstant.KEY_API_HOST, "http://127.0.0.1:1")
        val intent = Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity::class.java)
            .putExtras(BaseActivity.createWhiteThemeBundle())
            .putExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME", ClassifyFragment::class.java.name)
            .putExtra("INTENT_EXTRAS_FRAGMENT_BUNDLE", Bundle().apply {
                // These become the fragment's arguments: a category id and its display name.
                putInt("bundle_uuid", 1)
                putString("bundle_name", "玄幻")
            })
        val classify = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup()
        val fragment = classify.get().supportFragmentManager.fragments.filterIsInstance<ClassifyFragment>().first()
        // The retry button is looked up afresh on each call because it lives in the empty view;
        // the safe calls return null until it exists.
        fun retry() = fragment.binding.emptyView.findViewById<View>(R.id.reconnect)
        waitUntil { retry()?.isShown == true }
        val offered = retry()?.isShown == true
        // Recorded while the error shows: the first-load placeholder must already be hidden, or it
        // would cover the retry button.
        val firstLoadCovering = fragment.binding.emptyViewForFirst.isVisible

        // The working host is restored before the click; the test relies on the retry reading the
        // host again.
        KvStore.putString(MMKVConstant.KEY_API_HOST, host)
        retry()?.performClick()
        val books = fragment.binding.recyclerView
        waitUntil { (books.adapter?.itemCount ?: 0) > 0 }
        val listed = books.adapter?.itemCount ?: 0
        classify.pause().stop().destroy()

        assertTrue("retry offered", offered)
        assertFalse("first-load view left over the error", firstLoadCovering)
        assertTrue("books: $listed", listed > 0)
    }
}
