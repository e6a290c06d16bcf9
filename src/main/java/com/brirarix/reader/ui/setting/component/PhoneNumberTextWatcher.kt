/*
 * Formats the phone field as groups of three, four and four characters while the user types, and
 * enables the get code button only for an accepted number. onTextChanged rebuilds the text, writes
 * it back with setText and moves the cursor. That setText runs this watcher again on text that is
 * already formatted, so the second pass leaves it unchanged.
 */
package com.brirarix.reader.ui.setting.component

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import java.util.regex.Pattern

class PhoneNumberTextWatcher(private val component: BindPhoneLayoutComponent) : TextWatcher {
    override fun beforeTextChanged(
        charSequence: CharSequence?,
        i: Int,
        i1: Int,
        i2: Int
    ) {
    }

    override fun onTextChanged(
        charSequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        component.updateBindPhoneState()
        // The clear button shows only while the trimmed phone text is not empty.
        component.binding.btnClearText.visibility =
            if ((component.binding.editTextPhone.text?.trim()?.toString() ?: "").isNotEmpty()) View.VISIBLE else View.GONE

        charSequence ?: return
        if (charSequence.isEmpty()) return
        // Rebuild the number as groups of 3-4-4 characters separated by spaces
        val content = StringBuilder()
        for (i in 0 until charSequence.length) {
            // Spaces are dropped except at indexes 3 and 8, where a separator belongs.
            if (i != 3 && i != 8 && charSequence[i] == ' ') {
                continue
            } else {
                content.append(charSequence[i])
                if (content.length == 4 || content.length == 9) {
                    if (content[content.length - 1] == ' ') {
                        continue
                    } else {
                        // When the fourth or ninth character is not a space, a space is put before
                        // it, so 1381 becomes 138 1.
                        content.insert(content.length - 1, ' ')
                    }
                }
            }
        }
        // Text that is already formatted is only cut to 13 characters (11 digits plus two spaces),
        // unless it starts with a plus sign.
        if (content.toString() == charSequence.toString()) {
            if (content.length > 13 && content[0] != '+') {
                val newPhone = content.substring(0, 13)
                component.binding.editTextPhone.setText(newPhone)
                component.binding.editTextPhone.setSelection(newPhone.length)
            }
        } else if (content.isNotEmpty()) {
            component.binding.editTextPhone.setText(content.toString())
            val position: Int
            try {
                // Keep the cursor after the edited character, skipping an inserted or removed space
                position = if (content.length <= start) {
                    content.length - 1
                } else {
                    if (content[start] == ' ') {
                        if (before == 0) {
                            start + 2
                        } else {
                            start
                        }
                    } else {
                        if (before == 1) {
                            start
                        } else {
                            start + 1
                        }
                    }
                }
                component.binding.editTextPhone.setSelection(position)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        val binding = component.binding
        val phone = component.getPhone()
        // Pattern.matches needs the whole string to match. It accepts either 1 followed by ten
        // digits, or a plus sign followed by 8 to 19 digits.
        binding.getCodeLayout.isEnabled = !TextUtils.isEmpty(phone) && Pattern.matches("^[1]\\d{10}|[+]\\d{8,19}$", phone)
    }

}
