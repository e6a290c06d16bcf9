/*
 * Handles clicks on the progress-type dialog. The two dismiss-only types are 0 and 1. Type 2 and
 * all remaining types each send an Int under "bundle_type" on
 * "SettingProgressTypeDialogFragment.key" before closing.
 */
package com.brirarix.reader.ui.setting.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult

class SettingProgressTypeClickListener(
    val owner: SettingProgressTypeDialogFragment,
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

                // The listener on the key reads 0 for type 2.
                val bundle = Bundle().apply {
                    putInt("bundle_type", 0)
                }
                owner.setFragmentResult("SettingProgressTypeDialogFragment.key", bundle)
                owner.dismissAllowingStateLoss()
            }

            else -> {
                // Reached by type 3 and by any type outside 0 to 2, including negative ones; each
                // of them reports 1.
                val bundle = Bundle().apply {
                    putInt("bundle_type", 1)
                }
                owner.setFragmentResult("SettingProgressTypeDialogFragment.key", bundle)
                owner.dismissAllowingStateLoss()
            }
        }
    }
}
