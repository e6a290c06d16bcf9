/*
 * Handles a tap in the date dialog: index 0 only closes it, and any other index converts the
 * selected year, month and day to epoch milliseconds, posts them as a fragment result, then
 * closes.
 */
package com.brirarix.reader.ui.profile.datedialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import java.util.Calendar

class DateDialogClickListener(
    private val dialog: KMDateDialog,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                dialog.dismissAllowingStateLoss()
            }
            else -> {
                val calendar = Calendar.getInstance()
                // selectedMonth is one-based while Calendar months start at 0, so March (3)
                // becomes 2; the time of day stays at the current clock time.
                calendar.set(dialog.selectedYear, dialog.selectedMonth - 1, dialog.selectedDay)
                val timestamp = calendar.time.time
                val result = Bundle()
                result.putLong("bundle_timestamp", timestamp)
                dialog.setFragmentResult("KMDateDialog.request_key", result)
                dialog.dismissAllowingStateLoss()
            }
        }

    }

}
