/*
 * Tests for the book store tab and its paging differ. The first runs BookLibraryTabFragment
 * against the stub backend and waits until the first channel page has sections; it then reads the
 * channel count from the view pager. The second exercises AsyncPageDataDiffer with no UI at all.
 * It checks that a payload change started on a worker thread notifies the adapter on the
 * dispatcher handed in as main. The local waitUntil pumps the Robolectric main looper between
 * checks.
 */
package com.brirarix.reader.ui.booklibrary

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.prefs.KvStore
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.base.FragmentContainerActivity
import com.brirarix.reader.view.padingloader.AsyncPageDataDiffer
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.BackendServer

@RunWith(RobolectricTestRunner::class)
class BookLibraryTabFragmentTest {

    /**
     * Idles the main looper and checks up to 250 times, sleeping 20 ms between rounds, about five
     * seconds in all. On timeout it returns without failing, and the assertions that follow report
     * the outcome.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    /** The book store fetches its channels from the server, and the first channel lists books. */
    @Test
    fun storeShowsChannelsAndTheFirstChannelsBooks() {
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start().removeSuffix("/"))
        val intent = Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity::class.java)
            .putExtras(BaseActivity.createDefaultBundle())
            .putExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME", BookLibraryTabFragment::class.java.name)
        val controller = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup()
        val tab = controller.get().supportFragmentManager.fragments.filterIsInstance<BookLibraryTabFragment>().first()
        // The page is looked up on every call because the pager creates it later; firstOrNull
        // yields null until then, which counts as zero items.
        fun page() = tab.childFragmentManager.fragments.filterIsInstance<IndexBookLibraryPageFragment>().firstOrNull()
        waitUntil { (page()?.adapter?.itemCount ?: 0) > 0 }
        // This is a pager adapter, so its count is the number of channels the server returned.
        val channels = tab.binding.viewPager.adapter?.count ?: 0
        val sections = page()?.adapter?.itemCount ?: 0

        controller.pause().stop().destroy()

        assertTrue("channels: $channels", channels > 0)
        assertTrue("sections: $sections", sections > 0)
    }

    /** A payload change made from a worker coroutine reaches the adapter on the main dispatcher. */
    @Test
    fun payloadChangeFromAWorkerNotifiesTheAdapterOnMain() {
        // A one-thread executor whose thread is named differ-main stands in for the main
        // dispatcher, so the observer can record which thread delivered the change.
        val main = Executors.newSingleThreadExecutor { Thread(it, "differ-main") }.asCoroutineDispatcher()
        val threads = ArrayList<String>()
        // A one-item adapter that is never attached to a RecyclerView, so onCreateViewHolder is
        // never reached and simply throws.
        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 1
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = error("unused")
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        // Only payload range changes are recorded, each as the name of the thread that delivered
        // it.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                threads.add(Thread.currentThread().name)
            }
        })
        val differ = AsyncPageDataDiffer(object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }, AdapterListUpdateCallback(adapter), main, Dispatchers.IO)

        // The call starts on an IO thread, and runBlocking waits for it to return before the
        // executor is closed.
        runBlocking(Dispatchers.IO) { differ.changePayload(setOf(0), "read") }
        main.close()

        // Exactly one notification, delivered on differ-main: a second notification or one on the
        // IO thread would fail this.
        assertEquals(listOf("differ-main"), threads)
    }
}
