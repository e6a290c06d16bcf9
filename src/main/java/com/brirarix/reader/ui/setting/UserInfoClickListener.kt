/*
 * Routes a click on one of the user info entries by the action code given at construction. Codes
 * 0, 1 and 2 each open WebViewActivity on a fixed page, with a toolbar titled from a string
 * resource. Any other code acts as a back press on the host activity.
 */
package com.brirarix.reader.ui.setting

import android.view.View
import com.brirarix.bigger.R
import com.brirarix.reader.ui.web.WebViewActivity

class UserInfoClickListener(
    private val fragment: UserInfoCollectionFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                WebViewActivity.startActivity(
                    fragment.requireContext(),
                    "https://h5.app.example/info-corrected/base",
                    hasToolbar = true,
                    toolbarTitle = fragment.getString(R.string.user_base_info)
                )
            }

            1 -> {
                WebViewActivity.startActivity(
                    fragment.requireContext(),
                    "https://h5.app.example/info-corrected/cert",
                    hasToolbar = true,
                    toolbarTitle = fragment.getString(R.string.user_info_cert)
                )
            }

            2 -> {
                WebViewActivity.startActivity(
                    fragment.requireContext(),
                    "https://h5.app.example/info-corrected/process",
                    hasToolbar = true,
                    toolbarTitle = fragment.getString(R.string.user_using_process_info)
                )
            }

            else -> {
                // Any code other than 0, 1 or 2, including negative ones, closes the current
                // screen through the activity's back dispatcher instead of opening a page.
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
