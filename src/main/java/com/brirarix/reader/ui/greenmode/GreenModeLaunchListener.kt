/*
 * Click listener bound to a GreenModePageFragment that opens GreenModeFragment from that
 * fragment's activity; both branches of the action check make the same launch call.
 */
package com.brirarix.reader.ui.greenmode

import android.view.View

class GreenModeLaunchListener(
    private val fragment: GreenModePageFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                GreenModeFragment.launch(fragment.requireActivity())
            }

            else -> {
                GreenModeFragment.launch(fragment.requireActivity())
            }
        }
    }
}
