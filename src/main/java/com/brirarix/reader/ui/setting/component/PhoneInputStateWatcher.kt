/*
 * Calls the component's updateBindPhoneState after every change to the watched text. The other two
 * callbacks do nothing, so the update always sees the text after the edit.
 */
package com.brirarix.reader.ui.setting.component

import android.text.Editable
import android.text.TextWatcher

class PhoneInputStateWatcher(private val component: BindPhoneLayoutComponent) : TextWatcher {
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
    }

    override fun afterTextChanged(editable: Editable?) {
        component.updateBindPhoneState()
    }
}
