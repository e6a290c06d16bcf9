package com.brirarix.reader.ui.self

import account.UserSession
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.prefs.KvStore
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.model.profile.UserAccountBean
import com.brirarix.reader.ui.self.dialog.PreferenceSettingDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubserver.BackendServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PreferenceSettingDialogFragmentTest {

    /**
     * The reading-preference sheet loads the backend's tags with "不限" first and preselected;
     * clearing, picking one female tag and confirming saves that choice and marks the reader female.
     */
    @Test
    fun pickedFemaleTagIsSavedAndSetsTheGender() {
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start().removeSuffix("/"))
        val user = BackendServer.accounts.let { it.login(it.create("prefer-device"), "") }
        UserSession.account = UserAccountBean(userId = user.id, token = user.token)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val sheet = PreferenceSettingDialogFragment()
        sheet.show(controller.get().supportFragmentManager, "prefer")
        controller.get().supportFragmentManager.executePendingTransactions()
        val female = sheet.binding.recyclerFemaleView
        settle { sheet.binding.ok.isEnabled && female.adapter!!.itemCount > 0 }
        val firstCell = (female.adapter as RecyclerView.Adapter<*>).itemCount

        sheet.binding.clearView.performClick()
        sheet.binding.rightTabLayout.performClick()
        // The sheet's window is not laid out under Robolectric; the grid is measured as a phone would.
        female.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        female.layout(0, 0, 1080, female.measuredHeight)
        female.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        sheet.binding.ok.performClick()
        settle { !sheet.isAdded }
        controller.pause().stop().destroy()

        assertEquals(5, firstCell)
        assertEquals(mapOf("male" to emptyList(), "female" to listOf("古言")), user.prefer)
        assertEquals("female", KvStore.getString(MMKVConstant.KEY_PREFERENCE_GENDER, null))
    }

    /** Runs the main looper while the network answers, until [done] or about five seconds. */
    private fun settle(done: () -> Boolean) {
        repeat(50) {
            if (done()) return
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }
}
