/*
 * Makes BindPhoneChangeCheckFragment refresh its confirm button after each change to the watched
 * text. Only the after-change callback does anything.
 */
package com.brirarix.reader.ui.setting

import android.text.Editable
import android.text.TextWatcher

class BindPhoneChangeCheckTextWatcher(
    private val fragment: BindPhoneChangeCheckFragment,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.updateConfirmButton()
    }
}
