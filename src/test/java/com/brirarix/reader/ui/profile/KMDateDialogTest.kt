/*
 * Checks that the date dialog, given a timestamp in its arguments, hands the same calendar day
 * back through the fragment result API when done is clicked without moving the wheels. A bare
 * FragmentActivity hosts the dialog, and a result listener on its fragment manager catches the
 * timestamp. The listener is registered before the dialog is shown, and the result is read only
 * after the activity is torn down.
 */
package com.brirarix.reader.ui.profile

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.brirarix.reader.ui.profile.datedialog.KMDateDialog
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KMDateDialogTest {

    /** The birthday wheel opens on the given day and "done" hands that day back to the profile editor. */
    @Test
    fun doneReportsTheDayTheWheelsOpenedOn() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        // 29 February exists only in leap years, so the day survives the round trip only if the
        // wheels keep the leap day; the time of day stays the current one and is never compared.
        val birthday = Calendar.getInstance().apply { set(2000, Calendar.FEBRUARY, 29) }
        var reported: Long? = null
        // Registered before show, so the result posted by the done click is caught; it is
        // delivered only while the activity is at least started.
        activity.supportFragmentManager.setFragmentResultListener("KMDateDialog.request_key", activity) { _, result ->
            reported = result.getLong("bundle_timestamp")
        }

        val dialog = KMDateDialog().apply {
            arguments = Bundle().apply { putLong("bundle_timestamp", birthday.timeInMillis) }
        }
        dialog.show(activity.supportFragmentManager, "date")
        // Makes the show transaction run now, so the dialog's view and binding exist before the
        // click below.
        activity.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        dialog.binding.doneView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        controller.pause().stop().destroy()

        // The double-bang throws if the done click never delivered a result.
        val day = Calendar.getInstance().apply { timeInMillis = reported!! }
        assertEquals(2000, day[Calendar.YEAR])
        assertEquals(Calendar.FEBRUARY, day[Calendar.MONTH])
        assertEquals(29, day[Calendar.DAY_OF_MONTH])
    }
}
