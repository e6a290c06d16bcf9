/*
 * Formats the phone field as the user types into groups of three, four and four digits, and keeps
 * the related controls in step with it. onTextChanged refreshes the login button and the clear
 * button, rebuilds the spaced text, writes it back and moves the cursor. Writing the text back
 * runs this watcher again, and that second pass finds the text already formatted. afterTextChanged
 * enables the get-code layout only for a valid number.
 */
package com.brirarix.reader.ui.login.component

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import java.util.regex.Pattern

class PhoneNumberWatcher(
    private val component: LoginLayoutComponent
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //ignore
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        component.updateLoginButtonState()
        component.binding.btnClearText.visibility =
            if (component.binding.editTextPhone.text?.trim()?.toString().orEmpty().isNotEmpty()) {
                View.VISIBLE
            } else View.GONE
        if (s?.isNotEmpty() == true) {
            // Rebuild the text as "xxx xxxx xxxx", keeping spaces only at positions 3 and 8
            val sb = StringBuilder()
            for (i in s.indices) {
                // A character is kept if it is not a space, or if it sits at index 3 or 8, where a
                // separator belongs. For example, "1381234" becomes "138 1234".
                if (i == 3 || i == 8 || s[i] != ' ') {
                    sb.append(s[i])
                    // When a kept non-space character lands at length 4 or 9, a space is inserted
                    // before it so the separators stay at indexes 3 and 8.
                    if (sb.length == 4 || sb.length == 9) {
                        val c = sb[sb.length - 1]
                        if (c != ' ') {
                            sb.insert(sb.length - 1, ' ')
                        }
                    }
                }
            }
            var index = start + 1
            if (sb.toString() != s.toString()) {
                if (sb.isNotEmpty()) {
                    val tmp = sb.toString()
                    component.mBinding!!.editTextPhone.setText(tmp)
                    try {
                        // The cursor starts just after the edit. Typing "1381" gives start 3 and
                        // before 0, and sb[3] is a space, so the cursor moves to 5, the end of
                        // "138 1". A deletion that is not on a separator pulls the cursor back
                        // one.
                        index = if (sb.length > start) {
                            if (sb[start] == ' ') {
                                if (before == 0) {
                                    index + 1
                                } else {
                                    index - 1
                                }
                            } else {
                                if (before == 1) {
                                    index - 1
                                } else {
                                    index
                                }
                            }
                        } else {
                            sb.length - 1
                        }
                        component.mBinding!!.editTextPhone.setSelection(index)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            } else {
                // Formatted number is capped at 13 characters
                if (sb.length > 13) {
                    sb.substring(0, 13).also {
                        component.mBinding!!.editTextPhone.setText(it)
                    }
                    component.mBinding!!.editTextPhone.setSelection(13)
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        val binding = component.binding
        val phone = component.getPhoneText()
        // Pattern.matches needs the whole text to match one of two forms: a 1 followed by ten
        // digits, or a + followed by 8 to 19 digits.
        val enable = !TextUtils.isEmpty(phone) && Pattern.matches("^[1]\\d{10}|[+]\\d{8,19}$", phone)
        binding.getCodeLayout.isEnabled = enable
    }
}
