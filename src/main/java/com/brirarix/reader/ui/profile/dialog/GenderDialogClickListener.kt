/*
 * Click handler for the gender sheet. A choice is written as bundle_type 1 or 2 under
 * ProfileGenderDialogFragment.key through the fragment result API, and every branch then dismisses
 * the sheet.
 */
package com.brirarix.reader.ui.profile.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult

// index 0 closes the dialog, 1 reports male, any other value reports female
class GenderDialogClickListener(
    private val fragment: ProfileGenderDialogFragment,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                // dismissAllowingStateLoss lets the dismissal proceed even after the host has
                // saved its instance state.
                fragment.dismissAllowingStateLoss()
            }
            1 -> {
                val result = Bundle()
                result.putInt("bundle_type", 1)
                // The result is set before dismissing, so it is posted while the fragment is still
                // attached.
                fragment.setFragmentResult("ProfileGenderDialogFragment.key", result)
                fragment.dismissAllowingStateLoss()
            }
            else -> {
                val result = Bundle()
                result.putInt("bundle_type", 2)
                fragment.setFragmentResult("ProfileGenderDialogFragment.key", result)
                fragment.dismissAllowingStateLoss()
            }
        }
    }

}
