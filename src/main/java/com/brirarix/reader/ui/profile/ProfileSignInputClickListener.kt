/*
 * Handles the signature input screen's buttons. Code 0 goes back, and any other code saves the
 * entered signature, but only for a logged-in user.
 */
package com.brirarix.reader.ui.profile

import account.UserSession
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class ProfileSignInputClickListener(
    private val fragment: ProfileSignInputFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()

            else -> {
                // The text is saved untrimmed and with no length or line check here, so an empty
                // signature is passed on too.
                val signature = fragment.binding.editTextView.text.toString()
                if (UserSession.isLoggedIn()) {
                    fragment.updateText(signature)
                }
            }
        }
    }
}
