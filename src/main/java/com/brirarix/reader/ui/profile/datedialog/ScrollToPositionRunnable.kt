/*
 * When run, scrolls the dialog's year recycler directly to the position captured at construction.
 */
package com.brirarix.reader.ui.profile.datedialog

import android.view.View
import com.brirarix.reader.recycler.wheel.WheelRecyclerView

class ScrollToPositionRunnable(
    view: WheelRecyclerView,
    private val dialog: KMDateDialog,
    private val position: Int
) : Runnable {

    private val view: View = view

    override fun run() {
        dialog.binding.yearRecycler.scrollToPosition(position)
    }

}
