/*
 * Handles the nickname input screen's buttons by action code. Code 0 goes back, code 1 clears the
 * field, and any other code validates the trimmed nickname and saves it when a user is logged in.
 */
package com.brirarix.reader.ui.profile

import account.UserSession
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import toast.ToastUtil

internal class ProfileNameInputClickListener(
    private val fragment: ProfileNameInputFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            1 -> {
                // Clearing the text fires ProfileNameTextWatcher, which then hides the clear
                // button.
                fragment.binding.editTextView.setText("")
            }

            else -> {
                // Trimming happens before the length check, so "  abc  " counts as 3 characters
                // and is rejected.
                val name = fragment.binding.editTextView.text?.trim()?.toString() ?: ""
                val nameLength = name.length
                // The length is counted in UTF-16 chars, so a character outside the basic plane
                // counts as 2 toward the 4–24 range.
                if (nameLength < 4 || nameLength > 24) {
                    ToastUtil.show("昵称需要在4-24个字符之内哦")
                } else {
                    // When logged out, a valid name is silently dropped with no message.
                    if (UserSession.isLoggedIn()) {
                        fragment.updateNickName(name)
                    }
                }
            }
        }
    }
}
