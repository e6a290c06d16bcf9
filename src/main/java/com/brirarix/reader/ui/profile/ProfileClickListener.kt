/*
 * Click handler for the profile screen whose behavior is fixed by an integer action code given at
 * construction. Codes 0 and 1 both go back through the activity's back-pressed dispatcher, code 2
 * opens the profile edit screen, and any other code opens the read-history screen.
 */
package com.brirarix.reader.ui.profile

import android.view.View
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.self.ReadHistoryFragment
import image.ImageLoader

internal class ProfileClickListener(
    private val fragment: ProfileFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            1 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            2 -> {
                val context = fragment.requireContext()
                val name = ProfileEditFragment::class.java.name
                // The edit screen is started by class name with only the default bundle, and null
                // is passed where other callers pass extra parameters.
                ImageLoader.startFragment(context, name, BaseActivity.createDefaultBundle(), null)
            }
            else -> ReadHistoryFragment.start2(fragment.requireActivity())
        }
    }

}
