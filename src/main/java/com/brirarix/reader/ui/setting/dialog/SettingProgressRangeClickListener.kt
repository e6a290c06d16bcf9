/*
 * Handles clicks on the progress-range dialog by type. Types 0 and 1 only dismiss it. Type 2 and
 * every other type put an Int under "bundle_type", set it as the result on the dialog's key, and
 * then dismiss.
 */
package com.brirarix.reader.ui.setting.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult

class SettingProgressRangeClickListener(
    val owner: SettingProgressRangeDialogFragment,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        when (type) {

            0 -> {
                owner.dismissAllowingStateLoss()
            }

            1 -> {
                owner.dismissAllowingStateLoss()
            }

            2 -> {

                // Type 2 reports choice 0 to the listener registered on the result key.
                val bundle = Bundle().apply {
                    putInt("bundle_type", 0)
                }
                owner.setFragmentResult("SettingProgressRangeDialogFragment.key", bundle)
                owner.dismissAllowingStateLoss()
            }

            else -> {
                // Every type other than 0, 1 and 2 reports choice 1, so type 3 and, say, type 7
                // produce the same result.
                val bundle = Bundle().apply {
                    putInt("bundle_type", 1)
                }
                owner.setFragmentResult("SettingProgressRangeDialogFragment.key", bundle)
                owner.dismissAllowingStateLoss()
            }
        }
    }
}
