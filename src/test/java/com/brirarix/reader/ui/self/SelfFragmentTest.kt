/*
 * Covers the Mine tab in two ways. First it opens SelfFragment signed out and checks that the
 * login row is visible and that the settings button starts a container activity naming
 * SettingFragment. Then it appends two read-log entries to SelfReadLogAdapter before any idle and
 * checks that both are counted.
 */
package com.brirarix.reader.ui.self

import android.content.Intent
import android.os.Looper
import android.view.View
import com.brirarix.bigger.R
import com.brirarix.reader.broswer.ui.data.Book
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.base.FragmentContainerActivity
import com.brirarix.reader.ui.self.adapter.SelfReadLogAdapter
import com.brirarix.reader.ui.setting.SettingFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import reader.bookshelf.ReadHistoryItem

@RunWith(RobolectricTestRunner::class)
class SelfFragmentTest {

    /** Signed out, the Mine tab offers login, and its settings button opens the settings screen. */
    @Test
    fun signedOutMineTabOffersLoginAndOpensSettings() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity::class.java)
            .putExtras(BaseActivity.createDefaultBundle())
            .putExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME", SelfFragment::class.java.name)
        val controller = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup()
        val activity = controller.get()
        // Runs work posted during setup so the signed-out state is drawn before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        // Visibility is read before the click, while the tab is still in front.
        val loginRow = activity.findViewById<View>(R.id.no_login_layout).visibility
        activity.findViewById<View>(R.id.setting_view).performClick()
        // The settings screen opens as a new FragmentContainerActivity whose extras name
        // SettingFragment.
        val started = shadowOf(activity).nextStartedActivity

        controller.pause().stop().destroy()

        assertEquals(View.VISIBLE, loginRow)
        assertEquals(SettingFragment::class.java.name, started.getStringExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME"))
    }

    /** Two read-log entries appended one after the other, before the list is shown, both arrive. */
    @Test
    fun twoEntriesAppendedToTheReadLogBothArrive() {
        // A no-op listener; only the item count is checked.
        val adapter = SelfReadLogAdapter(object : SelfReadLogAdapter.OnBookClickListener {
            override fun onBookClick(book: Book) {}
        })
        // Two appends with no idle between them; a count of 2 after idling means neither entry was
        // lost. The entries differ in id, title, author and last value.
        adapter.append(ReadHistoryItem.BookItem(1, "today", "山海灯火", "林枕书", "第一章", 0, 0, 1L))
        adapter.append(ReadHistoryItem.BookItem(2, "today", "青石巷的春天", "苏未晚", "第一章", 0, 0, 2L))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, adapter.itemCount)
    }
}
